/*
 * Binds the org login screen's views to an NdUcOrgLoginViewModel: it pushes the view model's
 * observable values into the views, and sends clicks and text edits back to it. Each observable
 * the view model exposes takes one registration slot, and a change there sets a matching bit in
 * mDirtyFlags. setVm and invalidateAll set the two high bits, which force every value to be read
 * again. executeBindings takes and clears those bits under the lock, reads only the values whose
 * bits are set, writes them to the views, and then runs the two included bindings. Click listeners
 * and two-way text watchers are attached on the pass after a full invalidation, and every click
 * goes through _internalCallbackOnClick.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;

/**
 * Implements the click Listener interface so that nine small listener objects can all call back
 * into this binding, each with its own source id. The id-to-action map is in
 * _internalCallbackOnClick.
 */
public class NducFragmentOrgLoginBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index table with 20 entries, one for each bound view index from 0 to 19. mapBindings
        // uses it to turn the layout's tagged views into the bindings array that the constructor
        // reads.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(20);
        // The root entry at index 0 includes two layouts. The names and layout resources line up
        // by position with indexes 16 and 17, so mapBindings creates the agreement child binding
        // at 16 and the thirdLogin child binding at 17.
        sIncludes.setIncludes(0, 
            new String[] {"nduc_module_agreement", "nduc_include_third_login"},
            new int[] {16, 17},
            new int[] {com.nd.app.preschool.training.R.layout.nduc_module_agreement,
                com.nd.app.preschool.training.R.layout.nduc_include_third_login});
        // Views that have an id but no binding expression are found by id rather than by tag.
        // line_top becomes index 18 and imageView7 becomes index 19, the two highest slots in the
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.line_top, 18);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.imageView7, 19);
    }
    // views
    @NonNull
    public final android.widget.EditText bindOrgAccountMode;
    @NonNull
    public final android.widget.Button btnComplete;
    @NonNull
    public final com.nd.sdp.uc.nduc.custom.ClearEditText etInput;
    @NonNull
    public final com.nd.sdp.uc.nduc.custom.PasswordEditText etPassword;
    @NonNull
    public final android.widget.ImageView imageView7;
    @NonNull
    public final android.widget.ImageView imageView8;
    /**
     * Child binding for the agreement include, taken from index 16. Its am value is set from
     * vm.agreementModule whenever the vm changes. invalidateAll, hasPendingBindings and
     * executeBindings call into it without a null check, so mapBindings must have produced it.
     */
    @Nullable
    public final com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding agreement;
    @NonNull
    public final android.view.View lineTop;
    /**
     * Root ConstraintLayout from index 0. No value is bound to it; the constructor only clears its
     * tag.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.EditText orgCodeView;
    @NonNull
    public final android.widget.TextView textView15;
    @NonNull
    public final android.widget.TextView textView16;
    @NonNull
    public final android.widget.TextView textView19;
    @NonNull
    public final android.widget.TextView textView8;
    @NonNull
    public final android.widget.TextView textView9;
    @NonNull
    public final android.widget.TextView tvForgetPwd;
    @NonNull
    public final android.widget.TextView tvGuestLogin;
    @NonNull
    public final android.widget.TextView tvOtherLogin;
    /**
     * Container whose visibility follows vm.joinStatusTipVp.visibility (slot 12, bit 0x1000).
     * imageView8, which closes it through hideJoinStatusTip, is listed at index 15.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView13;
    /**
     * Child binding for the third-party login include, taken from index 17. It gets
     * vm.thirdLoginModel on each vm change and is bound at the end of executeBindings.
     */
    @Nullable
    public final com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding thirdLogin;
    // variables
    @Nullable
    private com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel mVm;
    /**
     * Bits 0 to 20 mark which registered observable changed: bit n belongs to slot n, so slot 4
     * (orgAccountVp.textString) is 0x10. Bit 21 (0x200000) marks a new vm and bit 22 (0x400000) a
     * full invalidation. The field is always accessed under synchronized(this). It starts at -1,
     * but the constructor's invalidateAll overwrites it with 0x400000 before any binding pass
     * runs.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    /**
     * Each click listener field below is created in the constructor with a fixed source id. The id
     * is the field's number minus 50, so mCallback51 is id 1 and mCallback59 is id 9. The
     * listeners are attached to views only during a full-invalidation pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    /**
     * Inverse listener for etInput. Once setTextWatcher attaches it during a full-invalidation
     * pass, it runs after each text change in that field and stores the new text in the view
     * model.
     */
    private android.databinding.InverseBindingListener etInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // Reads the current text as a String, then walks vm, orgAccountVp and textString in turn,
        // stopping silently at the first null. An edit made before setVm, or while a level is
        // null, is therefore not stored anywhere. Setting the field fires onFieldChange slot 4
        // (bit 0x10), so the next pass writes the same text back through
        // TextViewBindingAdapter.setText. That adapter leaves the view alone when the text has not
        // changed, which stops an endless edit loop.
        @Override
        public void onChange() {
            // Writes the edited text back into vm.orgAccountVp.textString
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // vm
            com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                // vm.orgAccountVp
                com.nd.sdp.uc.nduc.bean.CommonViewParams vmOrgAccountVp = vm.getOrgAccountVp();
                // vm.orgAccountVp != null
                boolean vmOrgAccountVpJavaLangObjectNull = (vmOrgAccountVp) != (null);
                if (vmOrgAccountVpJavaLangObjectNull) {
                    // vm.orgAccountVp.textString
                    android.databinding.ObservableField<java.lang.String> vmOrgAccountVpTextString = vmOrgAccountVp.getTextString();
                    // vm.orgAccountVp.textString != null
                    boolean vmOrgAccountVpTextStringJavaLangObjectNull = (vmOrgAccountVpTextString) != (null);
                    if (vmOrgAccountVpTextStringJavaLangObjectNull) {
                        vmOrgAccountVpTextString.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Inverse listener for etPassword, attached together with the etInput one during a
     * full-invalidation pass.
     */
    private android.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // Follows the same path as the etInput listener, but through vm.passwordVp.textString. The
        // store fires slot 5 (bit 0x20), and the following pass sets etPassword's text again only
        // if it differs.
        @Override
        public void onChange() {
            // Writes the edited text back into vm.passwordVp.textString
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // vm
            com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                // vm.passwordVp
                com.nd.sdp.uc.nduc.bean.CommonViewParams vmPasswordVp = vm.getPasswordVp();
                // vm.passwordVp != null
                boolean vmPasswordVpJavaLangObjectNull = (vmPasswordVp) != (null);
                if (vmPasswordVpJavaLangObjectNull) {
                    // vm.passwordVp.textString
                    android.databinding.ObservableField<java.lang.String> vmPasswordVpTextString = vmPasswordVp.getTextString();
                    // vm.passwordVp.textString != null
                    boolean vmPasswordVpTextStringJavaLangObjectNull = (vmPasswordVpTextString) != (null);
                    if (vmPasswordVpTextStringJavaLangObjectNull) {
                        vmPasswordVpTextString.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * Expects the root view of nduc_fragment_org_login. The static bind method checks the root's
     * tag before calling this constructor.
     */
    public NducFragmentOrgLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 21 reserves registration slots 0 to 20. This matches the localFieldId cases in
        // onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 21);
        // Produces 20 entries, indexed as set up by sIncludes and sViewsWithIds. Index 16 and 17
        // hold the child bindings, and 18 and 19 hold the views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.agreement = (com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) bindings[16];
        this.bindOrgAccountMode = (android.widget.EditText) bindings[2];
        // Each view resolved through its binding tag has that tag cleared after lookup. lineTop,
        // imageView7 and the two include bindings were not found by tag, so they are not cleared.
        this.bindOrgAccountMode.setTag(null);
        this.btnComplete = (android.widget.Button) bindings[6];
        this.btnComplete.setTag(null);
        this.etInput = (com.nd.sdp.uc.nduc.custom.ClearEditText) bindings[4];
        this.etInput.setTag(null);
        this.etPassword = (com.nd.sdp.uc.nduc.custom.PasswordEditText) bindings[5];
        this.etPassword.setTag(null);
        this.imageView7 = (android.widget.ImageView) bindings[19];
        this.imageView8 = (android.widget.ImageView) bindings[15];
        this.imageView8.setTag(null);
        this.lineTop = (android.view.View) bindings[18];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.support.constraint.ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.orgCodeView = (android.widget.EditText) bindings[3];
        this.orgCodeView.setTag(null);
        this.textView15 = (android.widget.TextView) bindings[11];
        this.textView15.setTag(null);
        this.textView16 = (android.widget.TextView) bindings[12];
        this.textView16.setTag(null);
        this.textView19 = (android.widget.TextView) bindings[14];
        this.textView19.setTag(null);
        this.textView8 = (android.widget.TextView) bindings[1];
        this.textView8.setTag(null);
        this.textView9 = (android.widget.TextView) bindings[10];
        this.textView9.setTag(null);
        this.thirdLogin = (com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding) bindings[17];
        this.tvForgetPwd = (android.widget.TextView) bindings[9];
        this.tvForgetPwd.setTag(null);
        this.tvGuestLogin = (android.widget.TextView) bindings[8];
        this.tvGuestLogin.setTag(null);
        this.tvOtherLogin = (android.widget.TextView) bindings[7];
        this.tvOtherLogin.setTag(null);
        // Stores this binding on the root view, so it can be found from that view later through
        // DataBindingUtil.
        setRootTag(root);
        // listeners
        mCallback55 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // All nine listeners hold this binding and differ only by source id. The views they go to
        // are assigned in executeBindings.
        mCallback56 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback52 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback54 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback53 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback59 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback51 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback57 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback58 = new android.databinding.generated.callback.OnClickListener(this, 8);
        // Replaces the initial -1 flags with 0x400000 and schedules the first executeBindings.
        // That first pass is the one that attaches the click listeners and the inverse text
        // watchers.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Assigns rather than ORs, which drops any pending per-field bits. This is enough because
     * every mask in executeBindings includes 0x400000, so bit 22 alone makes every value be read
     * and written again. The two includes are invalidated in the same call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        agreement.invalidateAll();
        thirdLogin.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit set, or if either include still has work
     * pending. The lock is held only while this binding's own flags are read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (agreement.hasPendingBindings()) {
            return true;
        }
        if (thirdLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 47 is recognised, and it goes to setVm. Any other id returns false, which
     * tells the caller that the variable does not belong to this layout. A value of the wrong type
     * makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (47 == variableId) {
                setVm((com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the vm and then sets bit 0x200000. Every read mask in executeBindings contains that
     * bit, so a new vm, including null, makes every value, watcher and module be read again. With
     * a null vm the reads keep their defaults: for example, visibility stays 0 (View.VISIBLE) and
     * enabled stays false. notifyPropertyChanged(47) tells listeners on this binding about the
     * change, and requestRebind schedules the pass.
     */
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel getVm() {
        return mVm;
    }

    /**
     * The base class calls this when an observable registered with
     * updateRegistration(localFieldId, ...) changes. The switch maps the slot back to its handler,
     * and each cast matches the type registered in that slot. A slot not listed here returns
     * false, meaning no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmVpBindOrgAccountModeVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmChooseOrgVpVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmChooseOrgVpEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmSubtitleVpVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmOrgAccountVpTextString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmPasswordVpTextString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmVpBindOrgAccountModeTextString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmLoginButtonVpVerticalBias((android.databinding.ObservableFloat) object, fieldId);
            case 8 :
                return onChangeVmJoinOrgVpVisibility((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeVmOrgAccountVpHint((android.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeVmVpGuestLoginVisibility((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeVmLoginButtonVpText((android.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeVmJoinStatusTipVpVisibility((android.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeVmChooseOtherOrgVpVisibility((android.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeAgreement((com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) object, fieldId);
            case 15 :
                return onChangeVmJoinTipVpText((android.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeVmLoginButtonVpEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeThirdLogin((com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding) object, fieldId);
            case 18 :
                return onChangeVmOtherLoginVpVisibility((android.databinding.ObservableInt) object, fieldId);
            case 19 :
                return onChangeVmForgetPasswordVpVisibility((android.databinding.ObservableInt) object, fieldId);
            case 20 :
                return onChangeVmChooseOrgVpTextString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets bit 1 << localFieldId (here slot 0 gives 0x1), but only when fieldId
     * is 0. That is the id an Observable sends when its whole value changes. Returning true asks
     * for a rebind, and any other fieldId is ignored.
     */
    private boolean onChangeVmVpBindOrgAccountModeVisibility(android.databinding.ObservableInt VmVpBindOrgAccountModeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmChooseOrgVpVisibility(android.databinding.ObservableInt VmChooseOrgVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 controls both orgCodeView.setEnabled and the choice of end drawable. Both are
     * recomputed together in the 0x600004 block.
     */
    private boolean onChangeVmChooseOrgVpEnabled(android.databinding.ObservableBoolean VmChooseOrgVpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSubtitleVpVisibility(android.databinding.ObservableInt VmSubtitleVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 passes only the 0x600010 read and write masks, so a change to the account text
     * updates etInput and nothing else.
     */
    private boolean onChangeVmOrgAccountVpTextString(android.databinding.ObservableField<java.lang.String> VmOrgAccountVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPasswordVpTextString(android.databinding.ObservableField<java.lang.String> VmPasswordVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpBindOrgAccountModeTextString(android.databinding.ObservableField<java.lang.String> VmVpBindOrgAccountModeTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginButtonVpVerticalBias(android.databinding.ObservableFloat VmLoginButtonVpVerticalBias, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmJoinOrgVpVisibility(android.databinding.ObservableInt VmJoinOrgVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrgAccountVpHint(android.databinding.ObservableInt VmOrgAccountVpHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpGuestLoginVisibility(android.databinding.ObservableInt VmVpGuestLoginVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginButtonVpText(android.databinding.ObservableInt VmLoginButtonVpText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmJoinStatusTipVpVisibility(android.databinding.ObservableInt VmJoinStatusTipVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmChooseOtherOrgVpVisibility(android.databinding.ObservableInt VmChooseOtherOrgVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * No updateRegistration call in this class uses slot 14. Bit 0x4000 is excluded from the
     * 0x7dbfff mask and appears in no write mask, so it only makes hasPendingBindings report true
     * until the next pass clears it.
     */
    private boolean onChangeAgreement(com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding Agreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmJoinTipVpText(android.databinding.ObservableInt VmJoinTipVpText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginButtonVpEnabled(android.databinding.ObservableBoolean VmLoginButtonVpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 works like slot 14: bit 0x20000 lies outside every read and write mask in
     * executeBindings, and the thirdLogin include is bound by executeBindingsOn regardless of this
     * bit.
     */
    private boolean onChangeThirdLogin(com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding ThirdLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOtherLoginVpVisibility(android.databinding.ObservableInt VmOtherLoginVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmForgetPasswordVpVisibility(android.databinding.ObservableInt VmForgetPasswordVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 owns bit 0x100000, the highest per-field bit. Both the read mask and the write mask
     * for orgCodeView's text are 0x700000.
     */
    private boolean onChangeVmChooseOrgVpTextString(android.databinding.ObservableField<java.lang.String> VmChooseOrgVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them inside the lock. A change that arrives after this point
        // sets fresh bits and schedules another pass instead of being lost mid-pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at 0, 0f, false or null. When the vm or a nested params object is
        // null, the views below receive these defaults; for example, a visibility of 0 means
        // View.VISIBLE.
        float vmLoginButtonVpVerticalBiasGet = 0f;
        int vmJoinOrgVpVisibilityGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmChooseOrgVp = null;
        android.databinding.ObservableInt vmVpBindOrgAccountModeVisibility = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter vmAccountTextWatcher = null;
        android.databinding.ObservableInt vmChooseOrgVpVisibility = null;
        com.nd.sdp.uc.nduc.model.agreement.AMLogin vmAgreementModule = null;
        com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel vm = mVm;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmForgetPasswordVp = null;
        boolean vmChooseOrgVpEnabledGet = false;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpGuestLogin = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter vmChooseOrgTextWatcher = null;
        android.databinding.ObservableBoolean vmChooseOrgVpEnabled = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmJoinOrgVp = null;
        int vmChooseOrgVpVisibilityGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmSubtitleVp = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmLoginButtonVp = null;
        android.databinding.ObservableInt vmSubtitleVpVisibility = null;
        android.databinding.ObservableField<java.lang.String> vmOrgAccountVpTextString = null;
        android.databinding.ObservableField<java.lang.String> vmPasswordVpTextString = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmChooseOtherOrgVp = null;
        int vmVpGuestLoginVisibilityGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmOtherLoginVp = null;
        android.databinding.ObservableField<java.lang.String> vmVpBindOrgAccountModeTextString = null;
        java.lang.String vmVpBindOrgAccountModeTextStringGet = null;
        int vmChooseOtherOrgVpVisibilityGet = 0;
        android.databinding.ObservableFloat vmLoginButtonVpVerticalBias = null;
        int vmLoginButtonVpTextGet = 0;
        android.databinding.ObservableInt vmJoinOrgVpVisibility = null;
        int vmVpBindOrgAccountModeVisibilityGet = 0;
        java.lang.String vmOrgAccountVpTextStringGet = null;
        java.lang.String vmChooseOrgVpTextStringGet = null;
        int vmForgetPasswordVpVisibilityGet = 0;
        java.lang.String vmPasswordVpTextStringGet = null;
        android.databinding.ObservableInt vmOrgAccountVpHint = null;
        android.databinding.ObservableInt vmVpGuestLoginVisibility = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmJoinStatusTipVp = null;
        int vmSubtitleVpVisibilityGet = 0;
        android.databinding.ObservableInt vmLoginButtonVpText = null;
        int vmOrgAccountVpHintGet = 0;
        android.databinding.ObservableInt vmJoinStatusTipVpVisibility = null;
        android.databinding.ObservableInt vmChooseOtherOrgVpVisibility = null;
        android.graphics.drawable.Drawable vmChooseOrgVpEnabledOrgCodeViewAndroidDrawableGeneralArrowRightIconOrgCodeViewAndroidDrawableSkinNducTransparent = null;
        int vmJoinStatusTipVpVisibilityGet = 0;
        android.databinding.ObservableInt vmJoinTipVpText = null;
        boolean vmLoginButtonVpEnabledGet = false;
        android.databinding.ObservableBoolean vmLoginButtonVpEnabled = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmOrgAccountVp = null;
        int vmOtherLoginVpVisibilityGet = 0;
        com.nd.sdp.uc.nduc.model.ThirdLoginModel vmThirdLoginModel = null;
        android.databinding.ObservableInt vmOtherLoginVpVisibility = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter vmPasswordTextWatcher = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmJoinTipVp = null;
        android.databinding.ObservableInt vmForgetPasswordVpVisibility = null;
        android.databinding.ObservableField<java.lang.String> vmChooseOrgVpTextString = null;
        int vmJoinTipVpTextGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmPasswordVp = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpBindOrgAccountMode = null;

        // 0x7dbfff covers bits 0 to 22 except 0x4000 and 0x20000, the two include slots. A pass
        // triggered only by an included binding therefore skips every view model read.
        if ((dirtyFlags & 0x7dbfffL) != 0) {

                // 0x700006 combines chooseOrgVp's three slots (1, 2 and 20) with the vm and
                // full-invalidation bits. The params object is read once and shared by the three
                // nested blocks below.
                if ((dirtyFlags & 0x700006L) != 0) {
                        if (vm != null) {
                            // read vm.chooseOrgVp
                            vmChooseOrgVp = vm.getChooseOrgVp();
                        }

                        if ((dirtyFlags & 0x600002L) != 0) {
                                if (vmChooseOrgVp != null) {
                                    // read vm.chooseOrgVp.visibility
                                    vmChooseOrgVpVisibility = vmChooseOrgVp.getVisibility();
                                }
                                // Points slot 1 at the current observable and drops the listener
                                // on any earlier one, so a replaced observable no longer triggers
                                // this binding. A null argument just clears the slot.
                                updateRegistration(1, vmChooseOrgVpVisibility);

                                if (vmChooseOrgVpVisibility != null) {
                                    // read vm.chooseOrgVp.visibility.get()
                                    vmChooseOrgVpVisibilityGet = vmChooseOrgVpVisibility.get();
                                }
                        }
                        if ((dirtyFlags & 0x600004L) != 0) {
                                if (vmChooseOrgVp != null) {
                                    // read vm.chooseOrgVp.enabled
                                    vmChooseOrgVpEnabled = vmChooseOrgVp.getEnabled();
                                }
                                updateRegistration(2, vmChooseOrgVpEnabled);

                                if (vmChooseOrgVpEnabled != null) {
                                    // read vm.chooseOrgVp.enabled.get()
                                    vmChooseOrgVpEnabledGet = vmChooseOrgVpEnabled.get();
                                }
                            if((dirtyFlags & 0x600004L) != 0) {
                                if(vmChooseOrgVpEnabledGet) {
                                        dirtyFlags |= 0x1000000L;
                                }
                                else {
                                        dirtyFlags |= 0x800000L;
                                }
                            }

                                // enabled shows the arrow icon, disabled a transparent drawable
                                if (vmChooseOrgVpEnabledGet) {
                                    vmChooseOrgVpEnabledOrgCodeViewAndroidDrawableGeneralArrowRightIconOrgCodeViewAndroidDrawableSkinNducTransparent = getDrawableFromResource(orgCodeView, com.nd.app.preschool.training.R.drawable.general_arrow_right_icon);
                                } else {
                                    vmChooseOrgVpEnabledOrgCodeViewAndroidDrawableGeneralArrowRightIconOrgCodeViewAndroidDrawableSkinNducTransparent = getDrawableFromResource(orgCodeView, com.nd.app.preschool.training.R.drawable.skin_nduc_transparent);
                                }
                        }
                        if ((dirtyFlags & 0x700000L) != 0) {
                                if (vmChooseOrgVp != null) {
                                    // read vm.chooseOrgVp.textString
                                    vmChooseOrgVpTextString = vmChooseOrgVp.getTextString();
                                }
                                updateRegistration(20, vmChooseOrgVpTextString);

                                if (vmChooseOrgVpTextString != null) {
                                    // read vm.chooseOrgVp.textString.get()
                                    vmChooseOrgVpTextStringGet = vmChooseOrgVpTextString.get();
                                }
                        }
                }
                // These five vm members are not observables. They are read only when the vm is
                // replaced or everything is invalidated, so swapping them inside the same vm will
                // not reach the views.
                if ((dirtyFlags & 0x600000L) != 0) {
                        if (vm != null) {
                            // read vm.accountTextWatcher
                            vmAccountTextWatcher = vm.getAccountTextWatcher();
                            // read vm.agreementModule
                            vmAgreementModule = vm.getAgreementModule();
                            // read vm.chooseOrgTextWatcher
                            vmChooseOrgTextWatcher = vm.getChooseOrgTextWatcher();
                            // read vm.thirdLoginModel
                            vmThirdLoginModel = vm.getThirdLoginModel();
                            // read vm.passwordTextWatcher
                            vmPasswordTextWatcher = vm.getPasswordTextWatcher();
                        }
                }
                // Follows the same four steps as every block below: get the params object, get its
                // observable, register it in its slot, then read the value. For example,
                // forgetPasswordVp.visibility lands in slot 19, so a change sets 0x80000 and
                // passes this 0x680000 mask.
                if ((dirtyFlags & 0x680000L) != 0) {
                        if (vm != null) {
                            // read vm.forgetPasswordVp
                            vmForgetPasswordVp = vm.getForgetPasswordVp();
                        }

                        if (vmForgetPasswordVp != null) {
                            // read vm.forgetPasswordVp.visibility
                            vmForgetPasswordVpVisibility = vmForgetPasswordVp.getVisibility();
                        }
                        updateRegistration(19, vmForgetPasswordVpVisibility);

                        if (vmForgetPasswordVpVisibility != null) {
                            // read vm.forgetPasswordVp.visibility.get()
                            vmForgetPasswordVpVisibilityGet = vmForgetPasswordVpVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x600400L) != 0) {
                        if (vm != null) {
                            // read vm.vpGuestLogin
                            vmVpGuestLogin = vm.getVpGuestLogin();
                        }

                        if (vmVpGuestLogin != null) {
                            // read vm.vpGuestLogin.visibility
                            vmVpGuestLoginVisibility = vmVpGuestLogin.getVisibility();
                        }
                        updateRegistration(10, vmVpGuestLoginVisibility);

                        if (vmVpGuestLoginVisibility != null) {
                            // read vm.vpGuestLogin.visibility.get()
                            vmVpGuestLoginVisibilityGet = vmVpGuestLoginVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x600100L) != 0) {
                        if (vm != null) {
                            // read vm.joinOrgVp
                            vmJoinOrgVp = vm.getJoinOrgVp();
                        }

                        if (vmJoinOrgVp != null) {
                            // read vm.joinOrgVp.visibility
                            vmJoinOrgVpVisibility = vmJoinOrgVp.getVisibility();
                        }
                        updateRegistration(8, vmJoinOrgVpVisibility);

                        if (vmJoinOrgVpVisibility != null) {
                            // read vm.joinOrgVp.visibility.get()
                            vmJoinOrgVpVisibilityGet = vmJoinOrgVpVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x600008L) != 0) {
                        if (vm != null) {
                            // read vm.subtitleVp
                            vmSubtitleVp = vm.getSubtitleVp();
                        }

                        if (vmSubtitleVp != null) {
                            // read vm.subtitleVp.visibility
                            vmSubtitleVpVisibility = vmSubtitleVp.getVisibility();
                        }
                        updateRegistration(3, vmSubtitleVpVisibility);

                        if (vmSubtitleVpVisibility != null) {
                            // read vm.subtitleVp.visibility.get()
                            vmSubtitleVpVisibilityGet = vmSubtitleVpVisibility.get();
                        }
                }
                // 0x610880 combines loginButtonVp's slots 7 (0x80, vertical bias), 11 (0x800,
                // text) and 16 (0x10000, enabled), so a change in any one of them fetches the
                // shared params object.
                if ((dirtyFlags & 0x610880L) != 0) {
                        if (vm != null) {
                            // read vm.loginButtonVp
                            vmLoginButtonVp = vm.getLoginButtonVp();
                        }

                        if ((dirtyFlags & 0x600080L) != 0) {
                                if (vmLoginButtonVp != null) {
                                    // read vm.loginButtonVp.verticalBias
                                    vmLoginButtonVpVerticalBias = vmLoginButtonVp.getVerticalBias();
                                }
                                updateRegistration(7, vmLoginButtonVpVerticalBias);

                                if (vmLoginButtonVpVerticalBias != null) {
                                    // read vm.loginButtonVp.verticalBias.get()
                                    vmLoginButtonVpVerticalBiasGet = vmLoginButtonVpVerticalBias.get();
                                }
                        }
                        if ((dirtyFlags & 0x600800L) != 0) {
                                if (vmLoginButtonVp != null) {
                                    // read vm.loginButtonVp.text
                                    vmLoginButtonVpText = vmLoginButtonVp.getText();
                                }
                                updateRegistration(11, vmLoginButtonVpText);

                                if (vmLoginButtonVpText != null) {
                                    // read vm.loginButtonVp.text.get()
                                    vmLoginButtonVpTextGet = vmLoginButtonVpText.get();
                                }
                        }
                        if ((dirtyFlags & 0x610000L) != 0) {
                                if (vmLoginButtonVp != null) {
                                    // read vm.loginButtonVp.enabled
                                    vmLoginButtonVpEnabled = vmLoginButtonVp.getEnabled();
                                }
                                updateRegistration(16, vmLoginButtonVpEnabled);

                                if (vmLoginButtonVpEnabled != null) {
                                    // read vm.loginButtonVp.enabled.get()
                                    vmLoginButtonVpEnabledGet = vmLoginButtonVpEnabled.get();
                                }
                        }
                }
                if ((dirtyFlags & 0x602000L) != 0) {
                        if (vm != null) {
                            // read vm.chooseOtherOrgVp
                            vmChooseOtherOrgVp = vm.getChooseOtherOrgVp();
                        }

                        if (vmChooseOtherOrgVp != null) {
                            // read vm.chooseOtherOrgVp.visibility
                            vmChooseOtherOrgVpVisibility = vmChooseOtherOrgVp.getVisibility();
                        }
                        updateRegistration(13, vmChooseOtherOrgVpVisibility);

                        if (vmChooseOtherOrgVpVisibility != null) {
                            // read vm.chooseOtherOrgVp.visibility.get()
                            vmChooseOtherOrgVpVisibilityGet = vmChooseOtherOrgVpVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x640000L) != 0) {
                        if (vm != null) {
                            // read vm.otherLoginVp
                            vmOtherLoginVp = vm.getOtherLoginVp();
                        }

                        if (vmOtherLoginVp != null) {
                            // read vm.otherLoginVp.visibility
                            vmOtherLoginVpVisibility = vmOtherLoginVp.getVisibility();
                        }
                        updateRegistration(18, vmOtherLoginVpVisibility);

                        if (vmOtherLoginVpVisibility != null) {
                            // read vm.otherLoginVp.visibility.get()
                            vmOtherLoginVpVisibilityGet = vmOtherLoginVpVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x601000L) != 0) {
                        if (vm != null) {
                            // read vm.joinStatusTipVp
                            vmJoinStatusTipVp = vm.getJoinStatusTipVp();
                        }

                        if (vmJoinStatusTipVp != null) {
                            // read vm.joinStatusTipVp.visibility
                            vmJoinStatusTipVpVisibility = vmJoinStatusTipVp.getVisibility();
                        }
                        updateRegistration(12, vmJoinStatusTipVpVisibility);

                        if (vmJoinStatusTipVpVisibility != null) {
                            // read vm.joinStatusTipVp.visibility.get()
                            vmJoinStatusTipVpVisibilityGet = vmJoinStatusTipVpVisibility.get();
                        }
                }
                // 0x600210 combines orgAccountVp's slot 4 (text, 0x10) and slot 9 (hint, 0x200).
                // Each nested block then re-reads only its own value.
                if ((dirtyFlags & 0x600210L) != 0) {
                        if (vm != null) {
                            // read vm.orgAccountVp
                            vmOrgAccountVp = vm.getOrgAccountVp();
                        }

                        if ((dirtyFlags & 0x600010L) != 0) {
                                if (vmOrgAccountVp != null) {
                                    // read vm.orgAccountVp.textString
                                    vmOrgAccountVpTextString = vmOrgAccountVp.getTextString();
                                }
                                updateRegistration(4, vmOrgAccountVpTextString);

                                if (vmOrgAccountVpTextString != null) {
                                    // read vm.orgAccountVp.textString.get()
                                    vmOrgAccountVpTextStringGet = vmOrgAccountVpTextString.get();
                                }
                        }
                        if ((dirtyFlags & 0x600200L) != 0) {
                                if (vmOrgAccountVp != null) {
                                    // read vm.orgAccountVp.hint
                                    vmOrgAccountVpHint = vmOrgAccountVp.getHint();
                                }
                                updateRegistration(9, vmOrgAccountVpHint);

                                if (vmOrgAccountVpHint != null) {
                                    // read vm.orgAccountVp.hint.get()
                                    vmOrgAccountVpHintGet = vmOrgAccountVpHint.get();
                                }
                        }
                }
                if ((dirtyFlags & 0x608000L) != 0) {
                        if (vm != null) {
                            // read vm.joinTipVp
                            vmJoinTipVp = vm.getJoinTipVp();
                        }

                        if (vmJoinTipVp != null) {
                            // read vm.joinTipVp.text
                            vmJoinTipVpText = vmJoinTipVp.getText();
                        }
                        updateRegistration(15, vmJoinTipVpText);

                        if (vmJoinTipVpText != null) {
                            // read vm.joinTipVp.text.get()
                            vmJoinTipVpTextGet = vmJoinTipVpText.get();
                        }
                }
                if ((dirtyFlags & 0x600020L) != 0) {
                        if (vm != null) {
                            // read vm.passwordVp
                            vmPasswordVp = vm.getPasswordVp();
                        }

                        if (vmPasswordVp != null) {
                            // read vm.passwordVp.textString
                            vmPasswordVpTextString = vmPasswordVp.getTextString();
                        }
                        updateRegistration(5, vmPasswordVpTextString);

                        if (vmPasswordVpTextString != null) {
                            // read vm.passwordVp.textString.get()
                            vmPasswordVpTextStringGet = vmPasswordVpTextString.get();
                        }
                }
                // 0x600041 combines vpBindOrgAccountMode's slot 0 (visibility, 0x1) and slot 6
                // (text, 0x40).
                if ((dirtyFlags & 0x600041L) != 0) {
                        if (vm != null) {
                            // read vm.vpBindOrgAccountMode
                            vmVpBindOrgAccountMode = vm.getVpBindOrgAccountMode();
                        }

                        if ((dirtyFlags & 0x600001L) != 0) {
                                if (vmVpBindOrgAccountMode != null) {
                                    // read vm.vpBindOrgAccountMode.visibility
                                    vmVpBindOrgAccountModeVisibility = vmVpBindOrgAccountMode.getVisibility();
                                }
                                updateRegistration(0, vmVpBindOrgAccountModeVisibility);

                                if (vmVpBindOrgAccountModeVisibility != null) {
                                    // read vm.vpBindOrgAccountMode.visibility.get()
                                    vmVpBindOrgAccountModeVisibilityGet = vmVpBindOrgAccountModeVisibility.get();
                                }
                        }
                        if ((dirtyFlags & 0x600040L) != 0) {
                                if (vmVpBindOrgAccountMode != null) {
                                    // read vm.vpBindOrgAccountMode.textString
                                    vmVpBindOrgAccountModeTextString = vmVpBindOrgAccountMode.getTextString();
                                }
                                updateRegistration(6, vmVpBindOrgAccountModeTextString);

                                if (vmVpBindOrgAccountModeTextString != null) {
                                    // read vm.vpBindOrgAccountMode.textString.get()
                                    vmVpBindOrgAccountModeTextStringGet = vmVpBindOrgAccountModeTextString.get();
                                }
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x600000L) != 0) {
            // Runs on a new vm or a full invalidation. The agreement and thirdLogin bindings get
            // their models here and are executed at the end of this method. The three watchers
            // from the vm are handed to DataBindingHelper.addTextWatcher each time.
            this.agreement.setAm(vmAgreementModule);
            DataBindingHelper.addTextWatcher(this.etInput, vmAccountTextWatcher);
            DataBindingHelper.addTextWatcher(this.etPassword, vmPasswordTextWatcher);
            DataBindingHelper.addTextWatcher(this.orgCodeView, vmChooseOrgTextWatcher);
            this.thirdLogin.setThirdLoginModel(vmThirdLoginModel);
        }
        // Only a full invalidation attaches the click listeners and the two inverse text watchers.
        // That means the first pass after construction or an explicit invalidateAll; setVm alone
        // does not. The listeners read mVm when they fire, so they still reach a vm set later.
        if ((dirtyFlags & 0x400000L) != 0) {
            this.bindOrgAccountMode.setOnClickListener(mCallback51);
            this.btnComplete.setOnClickListener(mCallback53);
            // Passes only the inverse listener, with no before, on or after callbacks. Edits in
            // etInput therefore reach vm.orgAccountVp.textString through
            // etInputandroidTextAttrChanged.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            // imageView8 gets id 9 (hideJoinStatusTip), orgCodeView gets id 2, textView16 gets id
            // 8, textView9 gets id 7, tvForgetPwd gets id 6, tvGuestLogin gets id 5 and
            // tvOtherLogin gets id 4.
            this.imageView8.setOnClickListener(mCallback59);
            this.orgCodeView.setOnClickListener(mCallback52);
            this.textView16.setOnClickListener(mCallback58);
            this.textView9.setOnClickListener(mCallback57);
            this.tvForgetPwd.setOnClickListener(mCallback56);
            this.tvGuestLogin.setOnClickListener(mCallback55);
            this.tvOtherLogin.setOnClickListener(mCallback54);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            // Each write uses the same mask as the read that filled its local, so a view is only
            // touched when its value was just read again. This adapter skips the write when the
            // text is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bindOrgAccountMode, vmVpBindOrgAccountModeTextStringGet);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            this.bindOrgAccountMode.setVisibility(vmVpBindOrgAccountModeVisibilityGet);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            // The enabled state comes from slot 16 and the text resource from slot 11. The
            // vertical bias comes from slot 7 and is applied through
            // DataBindingHelper.constraintVerticalBias.
            this.btnComplete.setEnabled(vmLoginButtonVpEnabledGet);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            this.btnComplete.setText(vmLoginButtonVpTextGet);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            DataBindingHelper.constraintVerticalBias(this.btnComplete, vmLoginButtonVpVerticalBiasGet);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            this.etInput.setHint(vmOrgAccountVpHintGet);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            // etInput and etPassword are set through the adapter so that an update which writes
            // back unchanged text does not reset the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, vmOrgAccountVpTextStringGet);
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, vmPasswordVpTextStringGet);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            this.mboundView13.setVisibility(vmJoinStatusTipVpVisibilityGet);
        }
        // Worked case: chooseOrgVp.enabled turns false, its handler sets 0x4, and this block shows
        // skin_nduc_transparent at the end and disables orgCodeView, so its chooseOrg click (id 2)
        // no longer fires. Turning it true brings back general_arrow_right_icon and the click.
        if ((dirtyFlags & 0x600004L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.orgCodeView, vmChooseOrgVpEnabledOrgCodeViewAndroidDrawableGeneralArrowRightIconOrgCodeViewAndroidDrawableSkinNducTransparent);
            this.orgCodeView.setEnabled(vmChooseOrgVpEnabledGet);
        }
        // Unlike etInput, orgCodeView has no inverse listener, so its text flows only from
        // vm.chooseOrgVp.textString to the view here.
        if ((dirtyFlags & 0x700000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orgCodeView, vmChooseOrgVpTextStringGet);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            this.orgCodeView.setVisibility(vmChooseOrgVpVisibilityGet);
        }
        if ((dirtyFlags & 0x600100L) != 0) {
            // textView15 and textView16 share vm.joinOrgVp.visibility (slot 8), so they always
            // show or hide together.
            this.textView15.setVisibility(vmJoinOrgVpVisibilityGet);
            this.textView16.setVisibility(vmJoinOrgVpVisibilityGet);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            this.textView19.setText(vmJoinTipVpTextGet);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            this.textView8.setVisibility(vmSubtitleVpVisibilityGet);
        }
        if ((dirtyFlags & 0x602000L) != 0) {
            this.textView9.setVisibility(vmChooseOtherOrgVpVisibilityGet);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            this.tvForgetPwd.setVisibility(vmForgetPasswordVpVisibilityGet);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
            this.tvGuestLogin.setVisibility(vmVpGuestLoginVisibilityGet);
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            this.tvOtherLogin.setVisibility(vmOtherLoginVpVisibilityGet);
        }
        // The includes run after this binding's own writes, so agreement and thirdLogin see the
        // models set earlier in the same pass.
        executeBindingsOn(agreement);
        executeBindingsOn(thirdLogin);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId says which listener fired: 1 is bindOrgAccountMode, 2 orgCodeView, 3
        // btnComplete, 4 tvOtherLogin, 5 tvGuestLogin, 6 tvForgetPwd, 7 textView9, 8 textView16
        // and 9 imageView8. Each case reads mVm when the click happens and does nothing if it is
        // null, so clicks before setVm are dropped.
        switch(sourceId) {
            case 5: {
                // vm
                com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onGuestLogin();
                }
                break;
            }
            case 6: {
                // vm
                com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.forgetPassword();
                }
                break;
            }
            case 2: {
                // vm
                com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.chooseOrg();
                }
                break;
            }
            case 4: {
                // vm
                com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onSwitchOtherLogin();
                }
                break;
            }
            case 3: {
                // vm
                com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.complete();
                }
                break;
            }
            case 9: {
                // vm
                com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.hideJoinStatusTip();
                }
                break;
            }
            case 1: {
                // vm
                com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.chooseBindOrgAccountMode();
                }
                break;
            }
            case 7: {
                // vm
                com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.chooseBoundOrgAccount();
                }
                break;
            }
            case 8: {
                // vm
                com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.joinOrg();
                }
                break;
            }
        }
    }

    /**
     * Uses the default DataBindingComponent. root and attachToRoot work as they do for
     * LayoutInflater.inflate.
     */
    @NonNull
    public static NducFragmentOrgLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and builds this binding from its root view.
     */
    @NonNull
    public static NducFragmentOrgLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (NducFragmentOrgLoginBinding)android.databinding.DataBindingUtil.<NducFragmentOrgLoginBinding>inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_fragment_org_login, root, attachToRoot, bindingComponent);
    }
    /**
     * Uses the default component and inflates with no parent, so the layout is not attached
     * anywhere.
     */
    @NonNull
    public static NducFragmentOrgLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentOrgLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root's layout params from the parent are not
        // applied, and then binds through the tag-checked bind method.
        return bind(inflater.inflate(com.nd.app.preschool.training.R.layout.nduc_fragment_org_login, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentOrgLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentOrgLoginBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout gives it. Any other view makes this throw a
        // RuntimeException that shows the tag actually found.
        if (!"layout/nduc_fragment_org_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentOrgLoginBinding(bindingComponent, view);
    }
}
