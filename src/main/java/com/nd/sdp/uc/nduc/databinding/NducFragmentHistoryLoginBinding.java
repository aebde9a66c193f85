/*
 * Binds the history-login screen to an NdUcHistoryLoginViewModel, together with two included
 * layouts. The constructor maps five id'd views and the two include bindings, and creates three
 * inverse listeners that copy typed text back into the view model's observable strings.
 * executeBindings re-registers six observables into slots 0 to 5, one bit each, and pushes their
 * values into the views. On bit 0x40, a replaced view model, it also installs the text watchers,
 * click handlers and the include models. It ends by running the included bindings, and
 * invalidateAll and hasPendingBindings reach those includes as well.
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
 * Binding for nduc_fragment_history_login: the remembered account, its password or SMS code, and the login button.
 */
public class NducFragmentHistoryLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes array has eight entries, one per binding slot. Index 0 (the root) gets the
        // verify-code layout in slot 6 and the agreement module in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"nduc_include_verify_code", "nduc_module_agreement"},
            new int[] {6, 7},
            new int[] {com.nd.app.preschool.training.R.layout.nduc_include_verify_code, com.nd.app.preschool.training.R.layout.nduc_module_agreement});
        sViewsWithIds = new SparseIntArray();
        // The id'd views take slots 1 to 5, in the order tv_account, tv_org_name, et_password,
        // btn_login, tv_switch_account.
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_account, 1);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_org_name, 2);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.et_password, 3);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.btn_login, 4);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_switch_account, 5);
    }

    @NonNull
    public final android.widget.TextView tvAccount;
    @NonNull
    public final android.widget.TextView tvOrgName;
    @NonNull
    public final com.nd.sdp.uc.nduc.custom.PasswordEditText etPassword;
    @NonNull
    public final android.widget.Button btnLogin;
    @NonNull
    public final android.widget.TextView tvSwitchAccount;
    @Nullable
    public final NducIncludeVerifyCodeBinding include3;
    @Nullable
    public final NducModuleAgreementBinding agreement;
    @NonNull
    private final android.view.View mboundView0;
    @Nullable
    private com.nd.sdp.uc.nduc.view.login.history.viewmodel.NdUcHistoryLoginViewModel mVm;
    /**
     * These listeners are built once, and each reads mVm when it fires, so it follows whatever
     * view model is current.
     */
    private android.databinding.InverseBindingListener tvAccountTextAttrChanged;
    private android.databinding.InverseBindingListener tvOrgNameTextAttrChanged;
    private android.databinding.InverseBindingListener etPasswordTextAttrChanged;
    /**
     * Bits 0x1 to 0x20 match observable slots 0 to 5 in executeBindings, and 0x40 means the view
     * model was replaced.
     */
    private long mDirtyFlags = -1L;

    public NducFragmentHistoryLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six listener slots, one for each observable that executeBindings registers.
        super(bindingComponent, root, 6);
        // Eight slots: the root, five id'd views and the two includes.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.tvAccount = (android.widget.TextView) bindings[1];
        this.tvOrgName = (android.widget.TextView) bindings[2];
        this.etPassword = (com.nd.sdp.uc.nduc.custom.PasswordEditText) bindings[3];
        this.btnLogin = (android.widget.Button) bindings[4];
        this.tvSwitchAccount = (android.widget.TextView) bindings[5];
        this.include3 = (NducIncludeVerifyCodeBinding) bindings[6];
        this.agreement = (NducModuleAgreementBinding) bindings[7];
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAccountTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse binding of getAccountInputVp().textString: what is typed goes back into the view model.
                String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(NducFragmentHistoryLoginBinding.this.tvAccount);
                com.nd.sdp.uc.nduc.view.login.history.viewmodel.NdUcHistoryLoginViewModel vm = mVm;
                if (vm != null && vm.getAccountInputVp() != null) {
                    // The typed text is written into the observable. Its registration then sets
                    // the matching bit and calls setText with the same text, which
                    // TextViewBindingAdapter skips when the content is unchanged, so the round
                    // trip does not loop.
                    vm.getAccountInputVp().getTextString().set(textString);
                }
            }
        };
        this.tvOrgNameTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse binding of getOrgNameVp().textString: what is typed goes back into the view model.
                String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(NducFragmentHistoryLoginBinding.this.tvOrgName);
                com.nd.sdp.uc.nduc.view.login.history.viewmodel.NdUcHistoryLoginViewModel vm = mVm;
                if (vm != null && vm.getOrgNameVp() != null) {
                    vm.getOrgNameVp().getTextString().set(textString);
                }
            }
        };
        this.etPasswordTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse binding of getPasswordVp().textString: what is typed goes back into the view model.
                String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(NducFragmentHistoryLoginBinding.this.etPassword);
                com.nd.sdp.uc.nduc.view.login.history.viewmodel.NdUcHistoryLoginViewModel vm = mVm;
                if (vm != null && vm.getPasswordVp() != null) {
                    vm.getPasswordVp().getTextString().set(textString);
                }
            }
        };
        setRootTag(root);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, which makes the next pass push every observable value and
                // reinstall every watcher and handler.
                mDirtyFlags = 0x40L;
        }
        // Each include keeps its own dirty state, so it has to be invalidated in addition to this
        // binding's flags.
        include3.invalidateAll();
        agreement.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the whole screen.
        if (include3.hasPendingBindings()) {
            return true;
        }
        if (agreement.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 selects the vm variable. Other ids return false with nothing changed.
        if (47 == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.login.history.viewmodel.NdUcHistoryLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.login.history.viewmodel.NdUcHistoryLoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Listeners hear of the new vm now, and the views change only in the scheduled pass.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.login.history.viewmodel.NdUcHistoryLoginViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the variable rebinds the views that show it.
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, when the password's visibility observable (slot 3) changes,
                    // this sets 1<<3 = 0x8, and the next pass re-reads that visibility.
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
            dirtyFlags = mDirtyFlags;
            // The flags are swapped out under the lock, so any bit set while views are being
            // written survives for another pass.
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.view.login.history.viewmodel.NdUcHistoryLoginViewModel vm = mVm;
        // With no view model the pass ends here, and the includes are not run either until setVm
        // sets 0x40.
        if (vm == null || dirtyFlags == 0) {
            return;
        }
        if (vm != null) {
            // Each of these six blocks runs on every nonzero pass. It re-points its slot at the
            // current observable and then copies that observable's value into the view.
            updateRegistration(0, vm.getAccountInputVp().getTextString());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccount, vm.getAccountInputVp().getTextString().get());
        }
        if (vm != null) {
            updateRegistration(1, vm.getOrgNameVp().getVisibility());
            this.tvOrgName.setVisibility(vm.getOrgNameVp().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(2, vm.getOrgNameVp().getTextString());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgName, vm.getOrgNameVp().getTextString().get());
        }
        if (vm != null) {
            updateRegistration(3, vm.getPasswordVp().getVisibility());
            this.etPassword.setVisibility(vm.getPasswordVp().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(4, vm.getPasswordVp().getTextString());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, vm.getPasswordVp().getTextString().get());
        }
        if (vm != null) {
            updateRegistration(5, vm.getLoginButtonVp().getEnabled());
            this.btnLogin.setEnabled(vm.getLoginButtonVp().getEnabled().get());
        }
        // Watchers and handlers are installed only on 0x40. A pass caused by a field bit alone
        // leaves them in place.
        if ((dirtyFlags & 0x40L) != 0) {
            // The three null callbacks are the before, on and after hooks. Only the inverse
            // listener is given, so text changes flow back into the view model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvAccount, null, null, null, tvAccountTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOrgName, null, null, null, tvOrgNameTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordTextAttrChanged);
            // The view model's own password text watcher goes to DataBindingHelper, in the same
            // pass that installs the inverse listener on etPassword.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etPassword, vm.getPasswordTextWatcher());
            this.btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.complete();
                }
            });
            this.tvSwitchAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.switchAccount();
                }
            });
            // The include models are set before executeBindingsOn below, so the included views
            // pick up the new models in this same pass.
            this.include3.setModel(vm.getVerifyCodeModel());
            this.agreement.setAm(vm.getAgreementModule());
        }
        // The included bindings are run on every pass that gets past the null and zero check,
        // after this binding's own views are written.
        executeBindingsOn(include3);
        executeBindingsOn(agreement);
    }

    @NonNull
    public static NducFragmentHistoryLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentHistoryLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducFragmentHistoryLoginBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_fragment_history_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentHistoryLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentHistoryLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/nduc_fragment_history_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentHistoryLoginBinding(bindingComponent, view);
    }
}
