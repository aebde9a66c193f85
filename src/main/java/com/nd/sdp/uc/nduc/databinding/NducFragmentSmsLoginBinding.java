/*
 * Connects the SMS login fragment's views to an NdUcSmsLoginViewModel and forwards that view
 * model's sub-models to four included layout bindings. Three observables are watched: guest-login
 * visibility, other-login visibility and login-button enabled. Their changes, the included
 * bindings' changes and setVm each set a bit in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the object lock, rereads only the affected values, pushes them
 * into the views, then runs the included bindings' own passes. Clicks reach
 * _internalCallbackOnClick through three listener stubs and call the current view model.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel;

public class NducFragmentSmsLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots; the four included layouts hang off the root (index 0) and land in
        // slots 4 to 7 of the array mapBindings returns.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"nduc_include_mobile_or_email_input", "nduc_include_verify_code", "nduc_module_agreement", "nduc_include_third_login"},
            new int[] {4, 5, 6, 7},
            new int[] {com.nd.app.preschool.training.R.layout.nduc_include_mobile_or_email_input,
                com.nd.app.preschool.training.R.layout.nduc_include_verify_code,
                com.nd.app.preschool.training.R.layout.nduc_module_agreement, com.nd.app.preschool.training.R.layout.nduc_include_third_login});
        // textView1 has an id but no bound expression, so it is looked up by id and put in slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.textView1, 8);
    }
    @Nullable
    public final com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding agreement;
    @NonNull
    public final android.widget.Button btnComplete;
    @Nullable
    public final com.nd.sdp.uc.nduc.databinding.NducIncludeVerifyCodeBinding include3;
    @Nullable
    public final com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding mobileEmailInput;
    @NonNull
    public final android.widget.TextView textView1;
    @Nullable
    public final com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding thirdLogin;
    @NonNull
    public final android.widget.TextView tvGuestLogin;
    @NonNull
    public final android.widget.TextView tvOtherLogin;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private NdUcSmsLoginViewModel mVm;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback27;
    /**
     * Source ids: mCallback27 is 1 (btnComplete), mCallback28 is 2 (tvOtherLogin), mCallback29 is
     * 3 (tvGuestLogin); _internalCallbackOnClick switches on these.
     */
    @Nullable
    private final View.OnClickListener mCallback28;
    @Nullable
    private final View.OnClickListener mCallback29;
    // dirty flag
    private long mDirtyFlags = -1L;

    public NducFragmentSmsLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of observer slots, matching local field ids 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.agreement = (com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) bindings[6];
        this.btnComplete = (android.widget.Button) bindings[1];
        // Views that carry bound expressions have their tag cleared once mapBindings has used it
        // to find them.
        this.btnComplete.setTag(null);
        this.include3 = (com.nd.sdp.uc.nduc.databinding.NducIncludeVerifyCodeBinding) bindings[5];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileEmailInput = (com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding) bindings[4];
        this.textView1 = (android.widget.TextView) bindings[8];
        this.thirdLogin = (com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding) bindings[7];
        this.tvGuestLogin = (android.widget.TextView) bindings[3];
        this.tvGuestLogin.setTag(null);
        this.tvOtherLogin = (android.widget.TextView) bindings[2];
        this.tvOtherLogin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        // The listeners must exist before invalidateAll, because the first binding pass attaches
        // them when bit 0x100 is set.
        mCallback28 = new OnClickListener(this, 2);
        mCallback29 = new OnClickListener(this, 3);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the full-rebind bit 0x100. Every mask tested in
                // executeBindings (0x1b1, 0x180, 0x181, 0x1a0, 0x190, 0x100) contains it, so the
                // next pass runs every branch.
                mDirtyFlags = 0x100L;
        }
        // Included bindings are invalidated too, so their next pass also rebinds everything.
        mobileEmailInput.invalidateAll();
        include3.invalidateAll();
        agreement.invalidateAll();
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
        // Pending work in any included layout counts as pending for this binding.
        if (mobileEmailInput.hasPendingBindings()) {
            return true;
        }
        if (include3.hasPendingBindings()) {
            return true;
        }
        if (agreement.hasPendingBindings()) {
            return true;
        }
        if (thirdLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 is the only variable id this binding accepts; any other id returns false and leaves
        // mVm alone.
        if (47 == variableId) {
            setVm((NdUcSmsLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable NdUcSmsLoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x80 is in every view-model mask (0x180, 0x181, 0x1a0, 0x190), so a new view
            // model forces all derived values to be reread.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the variable with id 47 changed, then schedules the
        // rebind.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public NdUcSmsLoginViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps an observer slot to its handler. Slots 0, 4 and 5 are the view model's observables;
        // 1, 2, 3 and 6 are the included bindings. Unknown slots return false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmVpGuestLoginVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeMobileEmailInput((com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding) object, fieldId);
            case 2 :
                return onChangeInclude3((com.nd.sdp.uc.nduc.databinding.NducIncludeVerifyCodeBinding) object, fieldId);
            case 3 :
                return onChangeAgreement((com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) object, fieldId);
            case 4 :
                return onChangeVmVpOtherLoginModeVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmLoginButtonVpEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeThirdLogin((com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVpGuestLoginVisibility(android.databinding.ObservableInt VmVpGuestLoginVisibility, int fieldId) {
        // Only fieldId 0, the whole-object change an ObservableInt reports from set, marks the
        // view dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMobileEmailInput(com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding MobileEmailInput, int fieldId) {
        // Bits 0x2, 0x4, 0x8 and 0x40 set by the included-binding handlers match no mask in
        // executeBindings. They only make mDirtyFlags non-zero, so a rebind is scheduled and
        // executeBindingsOn runs the included binding's pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude3(com.nd.sdp.uc.nduc.databinding.NducIncludeVerifyCodeBinding Include3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreement(com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding Agreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpOtherLoginModeVisibility(android.databinding.ObservableInt VmVpOtherLoginModeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginButtonVpEnabled(android.databinding.ObservableBoolean VmLoginButtonVpEnabled, int fieldId) {
        // Marks only the button-enabled bit, so the next pass updates btnComplete's enabled state
        // without rereading the other values.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdLogin(com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding ThirdLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmLoginButtonVpEnabledGet = false;
        android.databinding.ObservableInt vmVpGuestLoginVisibility = null;
        com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel vmMobileRegionModel = null;
        int vmVpGuestLoginVisibilityGet = 0;
        com.nd.sdp.uc.nduc.model.agreement.AMLogin vmAgreementModule = null;
        com.nd.sdp.uc.nduc.model.SendVerificationCodeModel vmVerifyCodeModel = null;
        android.databinding.ObservableInt vmVpOtherLoginModeVisibility = null;
        com.nd.sdp.uc.nduc.model.ThirdLoginModel vmThirdLoginModel = null;
        android.databinding.ObservableBoolean vmLoginButtonVpEnabled = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpGuestLogin = null;
        com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel vm = mVm;
        int vmVpOtherLoginModeVisibilityGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpOtherLoginMode = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmLoginButtonVp = null;

        // 0x1b1 is the union of the four masks below. When only included-binding bits are dirty,
        // for example 0x4, all view-model reads are skipped.
        if ((dirtyFlags & 0x1b1L) != 0) {


                // The sub-models are plain getter reads, not observed, so they are reread only
                // when the view model or the whole binding changes.
                if ((dirtyFlags & 0x180L) != 0) {

                        if (vm != null) {
                            // read vm.agreementModule
                            vmAgreementModule = vm.getAgreementModule();
                            // read vm.mobileRegionModel
                            vmMobileRegionModel = vm.getMobileRegionModel();
                            // read vm.verifyCodeModel
                            vmVerifyCodeModel = vm.getVerifyCodeModel();
                            // read vm.thirdLoginModel
                            vmThirdLoginModel = vm.getThirdLoginModel();
                        }
                }
                // Runs on a guest-visibility change (0x1), a new view model (0x80) or a full
                // rebind (0x100).
                if ((dirtyFlags & 0x181L) != 0) {


                        // read vm.vpGuestLogin
                        vmVpGuestLogin = ((vm != null) ? vm.getVpGuestLogin() : null);

                        if (vmVpGuestLogin != null) {
                            // read vm.vpGuestLogin.visibility
                            vmVpGuestLoginVisibility = vmVpGuestLogin.getVisibility();
                        }
                        // Moves observer slot 0 to the current ObservableInt, or clears it when
                        // the value is null, so later set calls on an old object no longer reach
                        // onFieldChange.
                        updateRegistration(0, vmVpGuestLoginVisibility);


                        // With no view model the value stays 0, which is View.VISIBLE, so
                        // tvGuestLogin is shown.
                        if (vmVpGuestLoginVisibility != null) {
                            // read vm.vpGuestLogin.visibility.get()
                            vmVpGuestLoginVisibilityGet = vmVpGuestLoginVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {


                        // read vm.loginButtonVp
                        vmLoginButtonVp = ((vm != null) ? vm.getLoginButtonVp() : null);

                        if (vmLoginButtonVp != null) {
                            // read vm.loginButtonVp.enabled
                            vmLoginButtonVpEnabled = vmLoginButtonVp.getEnabled();
                        }
                        // Slot 5 follows the enabled ObservableBoolean; if it is null,
                        // vmLoginButtonVpEnabledGet stays false and the button is disabled.
                        updateRegistration(5, vmLoginButtonVpEnabled);


                        if (vmLoginButtonVpEnabled != null) {
                            // read vm.loginButtonVp.enabled.get()
                            vmLoginButtonVpEnabledGet = vmLoginButtonVpEnabled.get();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {


                        // read vm.vpOtherLoginMode
                        vmVpOtherLoginMode = ((vm != null) ? vm.getVpOtherLoginMode() : null);

                        if (vmVpOtherLoginMode != null) {
                            // read vm.vpOtherLoginMode.visibility
                            vmVpOtherLoginModeVisibility = vmVpOtherLoginMode.getVisibility();
                        }
                        // Slot 4 follows the other-login visibility; if it is null the value stays
                        // 0 (View.VISIBLE).
                        updateRegistration(4, vmVpOtherLoginModeVisibility);


                        if (vmVpOtherLoginModeVisibility != null) {
                            // read vm.vpOtherLoginMode.visibility.get()
                            vmVpOtherLoginModeVisibilityGet = vmVpOtherLoginModeVisibility.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {

            // Also runs with a null view model, so each included binding receives null models.
            this.agreement.setAm(vmAgreementModule);
            this.include3.setModel(vmVerifyCodeModel);
            this.mobileEmailInput.setModel(vmMobileRegionModel);
            this.thirdLogin.setThirdLoginModel(vmThirdLoginModel);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.btnComplete.setEnabled(vmLoginButtonVpEnabledGet);
        }
        // The listeners never change and read mVm only when a click happens, so they are attached
        // only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnComplete.setOnClickListener(mCallback27);
            this.tvGuestLogin.setOnClickListener(mCallback29);
            this.tvOtherLogin.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Applied under the same mask as the read at 273, so it never applies a default 0 that
            // was not computed in this pass.
            this.tvGuestLogin.setVisibility(vmVpGuestLoginVisibilityGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.tvOtherLogin.setVisibility(vmVpOtherLoginModeVisibilityGet);
        }
        // Runs after the included bindings received their models above, so their passes see the
        // new values.
        executeBindingsOn(mobileEmailInput);
        executeBindingsOn(include3);
        executeBindingsOn(agreement);
        executeBindingsOn(thirdLogin);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // A click with no view model set does nothing.
        switch(sourceId) {
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onGuestLogin();
                }
                break;
            }
            // Source 1 is btnComplete and calls complete().
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.complete();
                }
                break;
            }
            // Source 2 is tvOtherLogin and calls onSwitchOtherLogin().
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onSwitchOtherLogin();
                }
                break;
            }
        }
    }
    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static NducFragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding for the layout and attaches it to root only
        // when attachToRoot is true.
        return (NducFragmentSmsLoginBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_fragment_sms_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag in bind.
        return bind(inflater.inflate(com.nd.app.preschool.training.R.layout.nduc_fragment_sms_login, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentSmsLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSmsLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view inflated from any other layout throws
        // instead of being mis-mapped.
        if (!"layout/nduc_fragment_sms_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentSmsLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.vpGuestLogin.visibility
        flag 1 (0x2L): mobileEmailInput
        flag 2 (0x4L): include3
        flag 3 (0x8L): agreement
        flag 4 (0x10L): vm.vpOtherLoginMode.visibility
        flag 5 (0x20L): vm.loginButtonVp.enabled
        flag 6 (0x40L): thirdLogin
        flag 7 (0x80L): vm
    flag mapping end*/
}
