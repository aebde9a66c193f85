/*
 * Binds the send-verification-code screen: a subtitle, a tip, a complete button and a switch link,
 * plus two included layouts, the mobile-or-email input and third-party login, held as child
 * bindings. executeBindings registers nine observables from the SendVerificationCodeViewModel as
 * local fields 0 to 8 and copies them into the views on every pass with a model. When the vm bit
 * 0x200 is dirty, it also sets the click listeners and hands the model's sub-models to the two
 * children, then runs the children's bindings. invalidateAll and hasPendingBindings reach down to
 * both children, so the parent counts as pending while either child is.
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
 * Binding for nduc_fragment_send_verification_code: the mobile or e-mail to send a code to, and the send button.
 */
public class NducFragmentSendVerificationCodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The four id'd views take slots 1 to 4. The includes fill slots 5 and 6, and the root takes
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the bindings array. setIncludes(0, ...) says the root in slot 0
        // includes the two layouts, whose child bindings go into slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"nduc_include_mobile_or_email_input", "nduc_include_third_login"},
            new int[] {5, 6},
            new int[] {com.nd.app.preschool.training.R.layout.nduc_include_mobile_or_email_input, com.nd.app.preschool.training.R.layout.nduc_include_third_login});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_subtitle, 1);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_tip, 2);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.btn_complete, 3);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_switch, 4);
    }

    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvTip;
    @NonNull
    public final android.widget.Button btnComplete;
    @NonNull
    public final android.widget.TextView tvSwitch;
    /**
     * Child binding of the included mobile-or-email input, taken from slot 5. Its model is set
     * from executeBindings.
     */
    @Nullable
    public final NducIncludeMobileOrEmailInputBinding mobileEmailInput;
    /**
     * Child binding of the included third-party login, taken from slot 6.
     */
    @Nullable
    public final NducIncludeThirdLoginBinding thirdLogin;
    @NonNull
    private final android.view.View mboundView0;
    @Nullable
    private com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel mVm;
    /**
     * Bits 0x1 to 0x100 (1L << 0 to 1L << 8) track the nine registered observables, and 0x200 is
     * the vm variable. -1L starts with all set.
     */
    private long mDirtyFlags = -1L;

    public NducFragmentSendVerificationCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine local fields, matching ids 0 to 8 in executeBindings.
        super(bindingComponent, root, 9);
        // Seven slots: the root, four views and two includes.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.tvSubtitle = (android.widget.TextView) bindings[1];
        this.tvTip = (android.widget.TextView) bindings[2];
        this.btnComplete = (android.widget.Button) bindings[3];
        this.tvSwitch = (android.widget.TextView) bindings[4];
        this.mobileEmailInput = (NducIncludeMobileOrEmailInputBinding) bindings[5];
        this.thirdLogin = (NducIncludeThirdLoginBinding) bindings[6];
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The parent keeps only the vm bit, and both children are invalidated too, so the
                // whole screen rebinds.
                mDirtyFlags = 0x200L;
        }
        mobileEmailInput.invalidateAll();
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
        // A child with work left keeps the parent pending even when the parent's own flags are 0.
        if (mobileEmailInput.hasPendingBindings()) {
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
        // 47 is the id setVm notifies with. Other ids return false.
        if (47 == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel Vm) {
        // Setting the field before the bit lets the scheduled pass pass the new sub-models to the
        // children. Null makes the pass return early.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the variable rebinds the views that show it.
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, the switch text registered as field 8 sets 1L << 8 = 0x100. The
                    // value blocks ignore which bit is set, so any bit refreshes all nine values.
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
            // Copy and clear under the lock, so a change arriving mid-pass schedules another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel vm = mVm;
        // This early return also skips executeBindingsOn for both children on this pass.
        if (vm == null || dirtyFlags == 0) {
            return;
        }
        if (vm != null) {
            // updateRegistration swaps the observable watched under field 0, so after setVm only
            // the new model's values trigger passes.
            updateRegistration(0, vm.getVpSubtitle().getVisibility());
            this.tvSubtitle.setVisibility(vm.getVpSubtitle().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(1, vm.getVpSubtitle().getText());
            // A text resource id of 0 leaves the subtitle's current text. Any other value is used
            // as a string resource id.
            if (vm.getVpSubtitle().getText().get() != 0) {
                this.tvSubtitle.setText(vm.getVpSubtitle().getText().get());
            }
        }
        if (vm != null) {
            updateRegistration(2, vm.getVpTip().getVisibility());
            this.tvTip.setVisibility(vm.getVpTip().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(3, vm.getVpTip().getText());
            // The same rule applies to the tip: 0 keeps the current text.
            if (vm.getVpTip().getText().get() != 0) {
                this.tvTip.setText(vm.getVpTip().getText().get());
            }
        }
        if (vm != null) {
            updateRegistration(4, vm.getVpComplete().getVisibility());
            this.btnComplete.setVisibility(vm.getVpComplete().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(5, vm.getVpComplete().getEnabled());
            this.btnComplete.setEnabled(vm.getVpComplete().getEnabled().get());
        }
        if (vm != null) {
            updateRegistration(6, vm.getVpComplete().getText());
            // The complete button's label changes only for a non-zero resource id.
            if (vm.getVpComplete().getText().get() != 0) {
                this.btnComplete.setText(vm.getVpComplete().getText().get());
            }
        }
        if (vm != null) {
            updateRegistration(7, vm.getVpSwitch().getVisibility());
            this.tvSwitch.setVisibility(vm.getVpSwitch().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(8, vm.getVpSwitch().getTextCharSequence());
            // A null char sequence leaves the switch link's text unchanged.
            if (vm.getVpSwitch().getTextCharSequence().get() != null) {
                this.tvSwitch.setText(vm.getVpSwitch().getTextCharSequence().get());
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The listeners capture this pass's vm and are replaced only when the vm bit is dirty
            // again.
            this.btnComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.onComplete();
                }
            });
            this.tvSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.onSwitch();
                }
            });
            // The children get their models before executeBindingsOn below, so they bind the new
            // models in this same pass.
            this.mobileEmailInput.setModel(vm.getMobileOrEmailInputModel());
            this.thirdLogin.setThirdLoginModel(vm.getThirdLoginModel());
        }
        // executeBindingsOn runs each child's pending bindings now, inside the parent's pass,
        // rather than waiting for a pass of their own.
        executeBindingsOn(mobileEmailInput);
        executeBindingsOn(thirdLogin);
    }

    @NonNull
    public static NducFragmentSendVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSendVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducFragmentSendVerificationCodeBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_fragment_send_verification_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentSendVerificationCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSendVerificationCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that still carries this layout's tag is accepted. A root bound once already
        // had its tag cleared and throws.
        if (!"layout/nduc_fragment_send_verification_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentSendVerificationCodeBinding(bindingComponent, view);
    }
}
