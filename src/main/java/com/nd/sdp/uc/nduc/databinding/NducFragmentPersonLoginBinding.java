/*
 * Connects the person login layout to an NdUcPersonLoginViewModel. The constructor maps the
 * inflated views and three included layout bindings, setVm stores the model and marks it dirty,
 * and executeBindings later pushes model values into the views. Changes are tracked as bits in
 * mDirtyFlags. Observable fields in the model report through onFieldChange, which sets their bit,
 * and executeBindings reads and clears the bits under the object's lock, then refreshes only the
 * views whose masks match. Password text flows back into the model through
 * etPasswordTextAttrChanged, and four click listeners route through _internalCallbackOnClick to
 * model actions.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;

/**
 * Implements OnClickListener.Listener so that each click listener built in the constructor calls
 * back into _internalCallbackOnClick with its own source id.
 */
public class NducFragmentPersonLoginBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Ten views in total, indices 0 to 9. The root at index 0 holds three includes placed at
        // indices 6, 7 and 8, each paired with its own layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[]{"nduc_include_mobile_or_email_input", "nduc_module_agreement", "nduc_include_third_login"},
                new int[]{6, 7, 8},
                new int[]{R.layout.nduc_include_mobile_or_email_input, R.layout.nduc_module_agreement, R.layout.nduc_include_third_login});
        // tv_subtitle has an id but no binding expressions, so it only gets index 9 to fill the
        // tvSubtitle field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_subtitle, 9);
    }
    
    /**
     * The three include bindings are invalidated, checked for pending work and executed together
     * with this binding in invalidateAll, hasPendingBindings and executeBindings.
     */
    @Nullable
    public final NducModuleAgreementBinding agreement;
    @NonNull
    public final Button btnComplete;
    @NonNull
    public final PasswordEditText etPassword;
    @Nullable
    public final NducIncludeMobileOrEmailInputBinding mobileEmailInput;
    @Nullable
    public final NducIncludeThirdLoginBinding thirdLogin;
    @NonNull
    public final TextView tvForgetPwd;
    @NonNull
    public final TextView tvGuestLogin;
    @NonNull
    public final TextView tvOtherLogin;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The four listeners are built once in the constructor with source ids 2, 3, 1 and 4, and are
     * attached to their views only on a full rebind (bit 0x400).
     */
    @Nullable
    private final View.OnClickListener mCallbackOtherLogin;
    @Nullable
    private final View.OnClickListener mCallbackGuestLogin;
    @Nullable
    private final View.OnClickListener mCallbackComplete;
    @Nullable
    private final View.OnClickListener mCallbackForgetPwd;
    /**
     * Read fresh by each binding pass, each text change and each click. While it is null,
     * executeBindings writes its local defaults into the views: visibility 0, enabled false and
     * null text.
     */
    @Nullable
    private NdUcPersonLoginViewModel mVm;
    /**
     * Write-back half of the password binding. It is registered on etPassword in executeBindings
     * and copies the edited text into vm.passwordVp.textString. A null anywhere along vm,
     * passwordVp or textString silently skips the copy.
     */
    private InverseBindingListener etPasswordTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        @Override
        public void onChange() {
            // localize variables for thread safety
            // vm
            NdUcPersonLoginViewModel vm = mVm;
            // vm.passwordVp.textString
            ObservableField<String> vmPasswordVpTextString = null;
            // vm.passwordVp.textString != null
            boolean vmPasswordVpTextStringJavaLangObjectNull = false;
            // vm.passwordVp
            CommonViewParams vmPasswordVp = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            vmJavaLangObjectNull = (vm) != (null);
            // etPassword.getTextString()
            String etPasswordTextValue = null;

            // The view's text is read first but stored only once the whole model chain is known to
            // be non-null.
            etPasswordTextValue = TextViewBindingAdapter.getTextString(etPassword);
            if (vmJavaLangObjectNull) {

                vmPasswordVp = vm.getPasswordVp();

                // vm.passwordVp != null
                boolean vmPasswordVpJavaLangObjectNull = (vmPasswordVp) != (null);
                if (vmPasswordVpJavaLangObjectNull) {

                    vmPasswordVpTextString = vmPasswordVp.getTextString();

                    // vm.passwordVp.textString != null
                    vmPasswordVpTextStringJavaLangObjectNull = (vmPasswordVpTextString) != (null);
                    if (vmPasswordVpTextStringJavaLangObjectNull) {

                        // Setting the field fires its change listener (local id 1), which sets bit
                        // 0x2 and rebinds etPassword. TextViewBindingAdapter.setText leaves the
                        // view alone when the text already matches, so the round trip stops there.
                        vmPasswordVpTextString.set(etPasswordTextValue);
                    }
                }
            }
        }
    };
    /**
     * Bit map: 0x1 to 0x100 follow the nine observed objects by local id (0x1 for id 0 up to 0x100
     * for id 8), 0x200 marks a new vm and 0x400 a full rebind. It starts with all bits set, and
     * the constructor's invalidateAll replaces that with 0x400.
     */
    private long mDirtyFlags = -1L;
    
    public NducFragmentPersonLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of observable slots, matching local ids 0 to 8 used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 9);
        // Returns one entry per mapped view, indexed as set up in the static block. Included
        // layouts come back as their binding objects, not as views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.agreement = (NducModuleAgreementBinding) bindings[7];
        this.btnComplete = (Button) bindings[2];
        // Views that carry binding expressions have their tags cleared once mapped. tvSubtitle and
        // the include roots are left as they are.
        this.btnComplete.setTag(null);
        this.etPassword = (PasswordEditText) bindings[1];
        this.etPassword.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileEmailInput = (NducIncludeMobileOrEmailInputBinding) bindings[6];
        this.thirdLogin = (NducIncludeThirdLoginBinding) bindings[8];
        this.tvForgetPwd = (TextView) bindings[5];
        this.tvForgetPwd.setTag(null);
        this.tvGuestLogin = (TextView) bindings[4];
        this.tvGuestLogin.setTag(null);
        this.tvOtherLogin = (TextView) bindings[3];
        this.tvOtherLogin.setTag(null);
        this.tvSubtitle = (TextView) bindings[9];
        setRootTag(root);
        // listeners
        mCallbackComplete = new OnClickListener(this, 1);
        mCallbackGuestLogin = new OnClickListener(this, 3);
        mCallbackOtherLogin = new OnClickListener(this, 2);
        mCallbackForgetPwd = new OnClickListener(this, 4);
        // Marks everything dirty and schedules the first pass. Model values appear only after
        // setVm is also called.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending field bits. This is enough because
            // 0x400 alone matches every mask tested in executeBindings.
            mDirtyFlags = 0x400L;
        }
        // The includes are invalidated too, so each one also redoes all of its own bindings.
        this.mobileEmailInput.invalidateAll();
        this.agreement.invalidateAll();
        this.thirdLogin.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits first, under the same lock used to set them, then
            // each include in turn. Any one pending is enough to return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mobileEmailInput.hasPendingBindings()) {
            return true;
        }
        if (this.agreement.hasPendingBindings()) {
            return true;
        }
        if (this.thirdLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 47 is the variable id this binding uses for vm. Any other id returns false, telling the
        // caller the value was not applied.
        if (47 == variableId) {
            setVm((NdUcPersonLoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setVm(@Nullable NdUcPersonLoginViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // 0x200 lies in every model-derived mask. The next pass therefore re-reads all model
            // values and re-registers every observer.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding under the same id 47 before requesting a rebind.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    
    @Nullable
    public NdUcPersonLoginViewModel getVm() {
        return mVm;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable to its handler, using the local id given in
        // updateRegistration. Returning true tells the base class to schedule a rebind. An unknown
        // id returns false.
        boolean z = false;
        switch (localFieldId) {
        case 0:
            z = onChangeVmPasswordVpRequestFocus((ObservableBoolean) object, fieldId);
            return z;
        case 1:
            z = onChangeVmPasswordVpTextString((ObservableField<String>) object, fieldId);
            return z;
        case 2:
            z = onChangeVmVpGuestLoginVisibility((ObservableInt) object, fieldId);
            return z;
        case 3:
            z = onChangeMobileEmailInput((NducIncludeMobileOrEmailInputBinding) object, fieldId);
            return z;
        case 4:
            z = onChangeAgreement((NducModuleAgreementBinding) object, fieldId);
            return z;
        case 5:
            z = onChangeVmLoginButtonVpEnabled((ObservableBoolean) object, fieldId);
            return z;
        case 6:
            z = onChangeThirdLogin((NducIncludeThirdLoginBinding) object, fieldId);
            return z;
        case 7:
            z = onChangeVmOtherLoginVpVisibility((ObservableInt) object, fieldId);
            return z;
        case 8:
            z = onChangeVmForgetPasswordVpVisibility((ObservableInt) object, fieldId);
            return z;
        }
        return z;
    }
    
    private boolean onChangeVmPasswordVpRequestFocus(ObservableBoolean VmPasswordVpRequestFocus, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what the set methods of
        // ObservableBoolean, ObservableInt and ObservableField report. Other ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeVmPasswordVpTextString(ObservableField<String> VmPasswordVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeVmVpGuestLoginVisibility(ObservableInt VmVpGuestLoginVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bits 0x8, 0x10 and 0x40 from the include bindings are not tested by any mask in
     * executeBindings. Those includes are run through executeBindingsOn at the end of every pass
     * anyway.
     */
    private boolean onChangeMobileEmailInput(NducIncludeMobileOrEmailInputBinding MobileEmailInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeAgreement(NducModuleAgreementBinding Agreement, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeVmLoginButtonVpEnabled(ObservableBoolean VmLoginButtonVpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeThirdLogin(NducIncludeThirdLoginBinding ThirdLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeVmOtherLoginVpVisibility(ObservableInt VmOtherLoginVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeVmForgetPasswordVpVisibility(ObservableInt VmForgetPasswordVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A change arriving mid-pass then sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmOtherLoginVpVisibilityGet = 0;
        int vmVpGuestLoginVisibilityGet = 0;
        // vm.otherLoginVp != null
        boolean vmOtherLoginVpVisibilityJavaLangObjectNull = false;
        boolean vmLoginButtonVpEnabledGet = false;
        ObservableBoolean vmLoginButtonVpEnabled = null;
        // vm.vpGuestLogin
        CommonViewParams vmVpGuestLogin = null;
        CommonViewParams vmPasswordVp = null;
        // vm
        NdUcPersonLoginViewModel vm = mVm;
        boolean vmPasswordVpRequestFocusGet = false;
        ObservableBoolean vmPasswordVpRequestFocus = null;
        CommonViewParams vmOtherLoginVp = null;
        int vmForgetPasswordVpVisibilityGet = 0;
        ObservableField<String> vmPasswordVpTextString = null;
        ObservableInt vmForgetPasswordVpVisibility = null;
        TextWatcherAdapter vmPasswordTextWatcher = null;
        MobileOrEmailInputModel vmMobileRegionModel = null;
        ObservableInt vmOtherLoginVpVisibility = null;
        int vmActionId = 0;
        String vmPasswordVpTextStringGet = null;
        // vm.forgetPasswordVp
        CommonViewParams vmForgetPasswordVp = null;
        AMLogin vmAgreementModule = null;
        // vm.forgetPasswordVp != null
        boolean vmForgetPasswordVpJavaLangObjectNull = false;
        // vm.vpGuestLogin.visibility
        ObservableInt vmVpGuestLoginVisibility = null;
        ThirdLoginModel vmThirdLoginModel = null;
        CommonViewParams vmLoginButtonVp = null;
        // 0x600 means a new vm (0x200) or a full rebind (0x400). These model properties are read
        // through plain getters, not observables, so only those two events refresh them.
        if ((dirtyFlags & 0x600L) != 0) {

                if (vm != null) {
                    // read vm.agreementModule
                    vmAgreementModule = vm.getAgreementModule();
                    // read vm.mobileRegionModel
                    vmMobileRegionModel = vm.getMobileRegionModel();
                    // read vm.actionId
                    vmActionId = vm.getActionId();
                    // read vm.thirdLoginModel
                    vmThirdLoginModel = vm.getThirdLoginModel();
                    // read vm.passwordTextWatcher
                    vmPasswordTextWatcher = vm.getPasswordTextWatcher();
                }
        }
        // 0x700 adds bit 0x100 from forgetPasswordVp.visibility. The same pattern repeats below
        // for 0x604 (guest visibility), 0x620 (login enabled) and 0x680 (other login visibility).
        if ((dirtyFlags & 0x700L) != 0) {
            if (vm != null) {
                // read vm.forgetPasswordVp
                vmForgetPasswordVp = vm.getForgetPasswordVp();
            }

            // vm.forgetPasswordVp != null
            vmForgetPasswordVpJavaLangObjectNull = (vmForgetPasswordVp) != (null);
            if (vmForgetPasswordVpJavaLangObjectNull) {

                // read vm.forgetPasswordVp.visibility
                vmForgetPasswordVpVisibility = vmForgetPasswordVp.getVisibility();
            }
            // Points slot 8 at the current visibility observable, replacing the old one when vm or
            // forgetPasswordVp changed. When it is null, no observer stays registered and the
            // visibility used is 0.
            updateRegistration(8, vmForgetPasswordVpVisibility);


            if (vmForgetPasswordVpVisibility != null) {

                // read vm.forgetPasswordVp.visibility.get()
                vmForgetPasswordVpVisibilityGet = vmForgetPasswordVpVisibility.get();
            }
        }
        // Example: vpGuestLogin.visibility.set(View.GONE) reaches onFieldChange with id 2 and sets
        // 0x4. The next pass sees dirtyFlags 0x4, so only this block and the guest setVisibility
        // below run. The 0x600 block and the listener setup are skipped.
        if ((dirtyFlags & 0x604L) != 0) {
            if (vm != null) {
                // read vm.vpGuestLogin
                vmVpGuestLogin = vm.getVpGuestLogin();
            }

            if (vmVpGuestLogin != null) {

                // read vm.vpGuestLogin.visibility
                vmVpGuestLoginVisibility = vmVpGuestLogin.getVisibility();
            }
            updateRegistration(2, vmVpGuestLoginVisibility);


            if (vmVpGuestLoginVisibility != null) {

                // read vm.vpGuestLogin.visibility.get()
                vmVpGuestLoginVisibilityGet = vmVpGuestLoginVisibility.get();
            }
        }
        if ((dirtyFlags & 0x620L) != 0) {
            if (vm != null) {
                // read vm.loginButtonVp
                vmLoginButtonVp = vm.getLoginButtonVp();
            }

            if (vmLoginButtonVp != null) {

                // read vm.loginButtonVp.enabled
                vmLoginButtonVpEnabled = vmLoginButtonVp.getEnabled();
            }
            // Keeps slot 5 on the enabled flag of the current loginButtonVp. A missing
            // loginButtonVp leaves the button disabled.
            updateRegistration(5, vmLoginButtonVpEnabled);


            if (vmLoginButtonVpEnabled != null) {

                // read vm.loginButtonVp.enabled.get()
                vmLoginButtonVpEnabledGet = vmLoginButtonVpEnabled.get();
            }
        }
        if ((dirtyFlags & 0x680L) != 0) {
            if (vm != null) {
                // read vm.otherLoginVp
                vmOtherLoginVp = vm.getOtherLoginVp();
            }

            // vm.otherLoginVp != null
            vmOtherLoginVpVisibilityJavaLangObjectNull = (vmOtherLoginVp) != (null);
            if (vmOtherLoginVpVisibilityJavaLangObjectNull) {

                // read vm.otherLoginVp.visibility
                vmOtherLoginVpVisibility = vmOtherLoginVp.getVisibility();
            }
            updateRegistration(7, vmOtherLoginVpVisibility);


            if (vmOtherLoginVpVisibility != null) {

                // read vm.otherLoginVp.visibility.get()
                vmOtherLoginVpVisibilityGet = vmOtherLoginVpVisibility.get();
            }
        }
        // 0x603 covers both password observables. vm.passwordVp is read once, then each inner
        // block re-registers only its own observable when its bit (0x1 focus, 0x2 text), a new vm
        // or a full rebind is set.
        if ((dirtyFlags & 0x603L) != 0) {
            if (vm != null) {
                // read vm.passwordVp
                vmPasswordVp = vm.getPasswordVp();
            }
            if ((dirtyFlags & 0x601L) != 0) {

                if (vmPasswordVp != null) {
                    // read vm.passwordVp.requestFocus
                    vmPasswordVpRequestFocus = vmPasswordVp.getRequestFocus();
                }
                updateRegistration(0, vmPasswordVpRequestFocus);


                if (vmPasswordVpRequestFocus != null) {
                    // read vm.passwordVp.requestFocus.get()
                    vmPasswordVpRequestFocusGet = vmPasswordVpRequestFocus.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                if (vmPasswordVp != null) {
                    // read vm.passwordVp.textString
                    vmPasswordVpTextString = vmPasswordVp.getTextString();
                }
                updateRegistration(1, vmPasswordVpTextString);


                if (vmPasswordVpTextString != null) {
                    // read vm.passwordVp.textString.get()
                    vmPasswordVpTextStringGet = vmPasswordVpTextString.get();
                }
            }
        }
        // Hands the non-observable model parts to etPassword and to the include bindings. The
        // includes apply them when executeBindingsOn runs at the end of this pass.
        if ((dirtyFlags & 0x600L) != 0) {
            this.agreement.setAm(vmAgreementModule);
            DataBindingHelper.addTextWatcher(this.etPassword, vmPasswordTextWatcher);
            DataBindingHelper.setActionId(this.etPassword, vmActionId);
            this.mobileEmailInput.setModel(vmMobileRegionModel);
            this.thirdLogin.setThirdLoginModel(vmThirdLoginModel);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.btnComplete.setEnabled(vmLoginButtonVpEnabledGet);
        }
        // The click listeners and the write-back text watcher never change, so they are attached
        // only on a full rebind.
        if ((dirtyFlags & 0x400L) != 0) {
            this.btnComplete.setOnClickListener(mCallbackComplete);
            // Only the after-change slot is filled, so etPasswordTextAttrChanged runs after each
            // edit of etPassword.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordTextAttrChanged);
            this.tvForgetPwd.setOnClickListener(mCallbackForgetPwd);
            this.tvGuestLogin.setOnClickListener(mCallbackGuestLogin);
            this.tvOtherLogin.setOnClickListener(mCallbackOtherLogin);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, vmPasswordVpTextStringGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Passes false when passwordVp or its requestFocus observable is null.
            DataBindingHelper.requestFocus(this.etPassword, vmPasswordVpRequestFocusGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.tvForgetPwd.setVisibility(vmForgetPasswordVpVisibilityGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.tvGuestLogin.setVisibility(vmVpGuestLoginVisibilityGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.tvOtherLogin.setVisibility(vmOtherLoginVpVisibilityGet);
        }
        // The includes run on every pass, after their inputs were set above.
        executeBindingsOn(mobileEmailInput);
        executeBindingsOn(agreement);
        executeBindingsOn(thirdLogin);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            NdUcPersonLoginViewModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            // A click before setVm, or after vm was set to null, does nothing.
            if (vmJavaLangObjectNull) {

                vm.onComplete();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // vm
            NdUcPersonLoginViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vm.onSwitchOtherLogin();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // vm
            NdUcPersonLoginViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vm.onGuestLogin();
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            NdUcPersonLoginViewModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vm.forgetPassword();
            }
            break;
        }
        }
    }
    
    @NonNull
    public static NducFragmentPersonLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static NducFragmentPersonLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NducFragmentPersonLoginBinding>inflate(inflater, R.layout.nduc_fragment_person_login, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static NducFragmentPersonLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static NducFragmentPersonLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from the root element are not applied, then
        // binds the result.
        return bind(inflater.inflate(R.layout.nduc_fragment_person_login, null, false), bindingComponent);
    }
    
    @NonNull
    public static NducFragmentPersonLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static NducFragmentPersonLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root view of nduc_fragment_person_login, identified by its tag. Any
        // other view, including one with no tag, throws a RuntimeException.
        if (!"layout/nduc_fragment_person_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentPersonLoginBinding(bindingComponent, view);
    }
    
}
