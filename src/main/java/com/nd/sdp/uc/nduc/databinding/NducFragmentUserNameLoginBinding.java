/*
 * Connects the user-name login screen to an NdUcUserNameLoginViewModel and drives the included
 * third-party login layout from the same passes. executeBindings pushes the user name and password
 * text, the login button's enabled state and the visibility of the forget-password and guest-login
 * links into the views. Two inverse listeners write typed text back into the view model. Dirty
 * bits set under the object lock by field changes, setVm and invalidateAll decide when a pass
 * runs. On a new view model the pass wires the listeners and hands the third-login model to the
 * nested binding, then runs the nested binding's own pass.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.Hack;

/**
 * Binding for nduc_fragment_user_name_login: the user name and password inputs, the login button and the other ways in.
 */
public class NducFragmentUserNameLoginBinding extends ViewDataBinding {

    /**
     * Eight slots in the bindings array; the included third-login layout occupies slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Declares that the third-login include sits under the root (index 0) and is bound into
        // slot 7 with its own binding class.
        sIncludes.setIncludes(0,
            new String[] {"nduc_include_third_login"},
            new int[] {7},
            new int[] {com.nd.app.preschool.training.R.layout.nduc_include_third_login});
        // Maps the six views with ids to slots 1 to 6; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.et_user_name, 1);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.et_password, 2);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.btn_login, 3);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_forget_password, 4);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_other_login, 5);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_guest_login, 6);
    }

    @NonNull
    public final com.nd.sdp.uc.nduc.custom.ClearEditText etUserName;
    @NonNull
    public final com.nd.sdp.uc.nduc.custom.PasswordEditText etPassword;
    @NonNull
    public final android.widget.Button btnLogin;
    @NonNull
    public final android.widget.TextView tvForgetPassword;
    @NonNull
    public final android.widget.TextView tvOtherLogin;
    @NonNull
    public final android.widget.TextView tvGuestLogin;
    /**
     * The nested binding of the included layout; invalidateAll, hasPendingBindings and
     * executeBindings all reach into it.
     */
    @Nullable
    public final NducIncludeThirdLoginBinding thirdLogin;
    @NonNull
    private final android.view.View mboundView0;
    @Nullable
    private com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginViewModel mVm;
    /**
     * The two inverse listeners are built once in the constructor and attached on each pass that
     * has the variable bit set.
     */
    private android.databinding.InverseBindingListener etUserNameTextAttrChanged;
    private android.databinding.InverseBindingListener etPasswordTextAttrChanged;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the variable
     * bit.
     */
    private long mDirtyFlags = -1L;

    public NducFragmentUserNameLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable slots, 0 to 4, matching the five updateRegistration calls.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etUserName = (com.nd.sdp.uc.nduc.custom.ClearEditText) bindings[1];
        this.etPassword = (com.nd.sdp.uc.nduc.custom.PasswordEditText) bindings[2];
        this.btnLogin = (android.widget.Button) bindings[3];
        this.tvForgetPassword = (android.widget.TextView) bindings[4];
        this.tvOtherLogin = (android.widget.TextView) bindings[5];
        this.tvGuestLogin = (android.widget.TextView) bindings[6];
        // mapBindings has already created the include's binding, so this cast picks up that
        // object.
        this.thirdLogin = (NducIncludeThirdLoginBinding) bindings[7];
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Copies etUserName's text into the user-name input's textString each time it changes.
        this.etUserNameTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse binding of getUserNameVp().textString: what is typed goes back into the view model.
                String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(NducFragmentUserNameLoginBinding.this.etUserName);
                // Reads mVm once so that the null check and the write use the same view model.
                com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginViewModel vm = mVm;
                if (vm != null && vm.getUserNameVp() != null) {
                    vm.getUserNameVp().getTextString().set(textString);
                }
            }
        };
        // The same pattern for etPassword and the password input's textString.
        this.etPasswordTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse binding of getPasswordVp().textString: what is typed goes back into the view model.
                String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(NducFragmentUserNameLoginBinding.this.etPassword);
                com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginViewModel vm = mVm;
                if (vm != null && vm.getPasswordVp() != null) {
                    vm.getPasswordVp().getTextString().set(textString);
                }
            }
        };
        setRootTag(root);
        // Sets the variable bit so that the first pass with a view model wires the listeners and
        // the include.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 (0x20) sits just above the five field bits, so it marks only a swap of the
                // view model.
                mDirtyFlags = 0x20L;
        }
        // Invalidates the include as well, so that its views are refreshed together with this
        // layout.
        thirdLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout also counts as pending for this binding.
        if (thirdLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model's variable id is handled; any other id returns false.
        if (47 == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORs in the variable bit so that pending field bits survive.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the variable rebinds the views that show it.
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the bit for the slot that changed; for example, a visibility change of
                    // the guest-login link in slot 4 sets 0x10.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so changes arriving mid-pass queue
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginViewModel vm = mVm;
        // This early return also skips the included layout's pass, so the include is not refreshed
        // before a view model is set.
        if (vm == null || dirtyFlags == 0) {
            return;
        }
        if (vm != null) {
            // Each dirty pass re-registers and re-applies all five fields, whichever slot changed.
            updateRegistration(0, vm.getUserNameVp().getTextString());
            // The adapter's setText leaves the field untouched when the text is unchanged, so it
            // does not disturb typing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etUserName, vm.getUserNameVp().getTextString().get());
        }
        if (vm != null) {
            updateRegistration(1, vm.getPasswordVp().getTextString());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, vm.getPasswordVp().getTextString().get());
        }
        if (vm != null) {
            updateRegistration(2, vm.getLoginButtonVp().getEnabled());
            this.btnLogin.setEnabled(vm.getLoginButtonVp().getEnabled().get());
        }
        if (vm != null) {
            updateRegistration(3, vm.getForgetPasswordVp().getVisibility());
            this.tvForgetPassword.setVisibility(vm.getForgetPasswordVp().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(4, vm.getVpGuestLogin().getVisibility());
            this.tvGuestLogin.setVisibility(vm.getVpGuestLogin().getVisibility().get());
        }
        // Wiring happens only on a new view model or invalidateAll; later field changes reuse the
        // existing listeners.
        if ((dirtyFlags & 0x20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUserName, null, null, null, etUserNameTextAttrChanged);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etUserName, vm.getUserNameTextWatcher());
            // The helper is passed a focus-change listener here, which also goes to etUserName.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etUserName, vm.getUserNameOnFocusChangeListener());
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordTextAttrChanged);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etPassword, vm.getPasswordTextWatcher());
            // These click handlers capture this pass's vm, so after setVm they act on the new
            // model only once the next pass has run.
            this.btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.complete();
                }
            });
            this.tvForgetPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.forgetPassword();
                }
            });
            this.tvOtherLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.switchOtherLogin();
                }
            });
            this.tvGuestLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.onGuestLogin();
                }
            });
            // Passes the third-login model to the include before its pass runs, so the include
            // binds with the current model in the same frame.
            this.thirdLogin.setThirdLoginModel(vm.getThirdLoginModel());
        }
        // Runs the include's pending bindings after this layout's own work.
        executeBindingsOn(thirdLogin);
    }

    @NonNull
    public static NducFragmentUserNameLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentUserNameLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding through the constructor.
        return (NducFragmentUserNameLoginBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_fragment_user_name_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentUserNameLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentUserNameLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's untouched root.
        if (!"layout/nduc_fragment_user_name_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentUserNameLoginBinding(bindingComponent, view);
    }
}
