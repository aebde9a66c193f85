/*
 * Binds the verification-code input screen: a subtitle, a tip, the code field, a resend link and a
 * complete button, all driven by an InputVerificationCodeViewModel. executeBindings reads seven
 * observables from the model's view parts and registers them as local fields 0 to 6. A later set()
 * on any of them therefore comes back through onFieldChange as a dirty bit and a new pass. Typed
 * text flows the other way, through etCodeTextAttrChanged into the model's code input. Click
 * listeners and text watchers are attached only when the vm bit 0x80 is dirty: after construction,
 * invalidateAll or setVm.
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
 * Binding for nduc_fragment_input_verification_code: where the code was sent, the code input, the resend link and the complete button.
 */
public class NducFragmentInputVerificationCodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is the root, and the five ids take slots 1 to 5 of a six-entry array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_subtitle, 1);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_tip, 2);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.et_code, 3);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_resend, 4);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.btn_complete, 5);
    }

    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvTip;
    @NonNull
    public final android.widget.EditText etCode;
    @NonNull
    public final android.widget.TextView tvResend;
    @NonNull
    public final android.widget.Button btnComplete;
    @NonNull
    private final android.view.View mboundView0;
    @Nullable
    private com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel mVm;
    /**
     * Created once in the constructor and reused, so every setTextWatcher call passes the same
     * listener object.
     */
    private android.databinding.InverseBindingListener etCodeTextAttrChanged;
    /**
     * Bits 0x1 to 0x40 (1L << 0 to 1L << 6) track the seven registered observables, and 0x80
     * tracks the vm variable. -1L starts with all of them set.
     */
    private long mDirtyFlags = -1L;

    public NducFragmentInputVerificationCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven local fields, matching the ids 0 to 6 passed to updateRegistration below.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.tvSubtitle = (android.widget.TextView) bindings[1];
        this.tvTip = (android.widget.TextView) bindings[2];
        this.etCode = (android.widget.EditText) bindings[3];
        this.tvResend = (android.widget.TextView) bindings[4];
        this.btnComplete = (android.widget.Button) bindings[5];
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.etCodeTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse binding of getVpCodeInput().textString: what is typed goes back into the view model.
                String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(NducFragmentInputVerificationCodeBinding.this.etCode);
                com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel vm = mVm;
                // mVm is read at change time, not captured, so typed text goes to whichever model
                // is current. With no model, or no code input part, the text is dropped.
                if (vm != null && vm.getVpCodeInput() != null) {
                    vm.getVpCodeInput().getTextString().set(textString);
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
                // Only 0x80 is set here, but the value blocks in executeBindings do not test bits,
                // so this pass still refreshes all seven views and also reattaches the listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 is the id that setVm notifies with, so this routes to setVm. Other ids return false.
        if (47 == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel Vm) {
        // Written before the dirty bit is set, so the scheduled pass sees the new model. Null
        // makes that pass return early.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the variable rebinds the views that show it.
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, the tip text registered as field 3 sets 1L << 3 = 0x8. Any such
                    // bit leads to a full refresh of the seven views, since the value blocks
                    // ignore which bit is set.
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
            // Copy and clear under the lock, so a change during the pass sets a new bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel vm = mVm;
        if (vm == null || dirtyFlags == 0) {
            return;
        }
        if (vm != null) {
            // updateRegistration replaces whatever observable field 0 watched before, so after
            // setVm the new model's observables take over from the old ones.
            updateRegistration(0, vm.getVpSubtitle().getVisibility());
            this.tvSubtitle.setVisibility(vm.getVpSubtitle().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(1, vm.getVpSubtitle().getText());
            // A text resource id of 0 is skipped and the subtitle keeps its current text. Any
            // other value goes to setText as a string resource id.
            if (vm.getVpSubtitle().getText().get() != 0) {
                this.tvSubtitle.setText(vm.getVpSubtitle().getText().get());
            }
        }
        if (vm != null) {
            updateRegistration(2, vm.getVpTip().getVisibility());
            this.tvTip.setVisibility(vm.getVpTip().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(3, vm.getVpTip().getTextCharSequence());
            // A null char sequence leaves the tip's current text in place.
            if (vm.getVpTip().getTextCharSequence().get() != null) {
                this.tvTip.setText(vm.getVpTip().getTextCharSequence().get());
            }
        }
        if (vm != null) {
            updateRegistration(4, vm.getVpCodeInput().getTextString());
            // TextViewBindingAdapter.setText does nothing when the field already shows the same
            // text. This stops the round trip from etCode to the model and back from resetting the
            // cursor or looping.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, vm.getVpCodeInput().getTextString().get());
        }
        if (vm != null) {
            updateRegistration(5, vm.getVpResend().getEnabled());
            this.tvResend.setEnabled(vm.getVpResend().getEnabled().get());
        }
        if (vm != null) {
            updateRegistration(6, vm.getVpComplete().getEnabled());
            this.btnComplete.setEnabled(vm.getVpComplete().getEnabled().get());
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // setTextWatcher makes etCodeTextAttrChanged fire on each text change of etCode. The
            // model's own code text watcher is then added through
            // DataBindingHelper.addTextWatcher.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, etCodeTextAttrChanged);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etCode, vm.getCodeTextWatcher());
            // Both click listeners capture the vm of this pass. They are replaced only by a later
            // pass with the 0x80 bit set.
            this.tvResend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.onResend();
                }
            });
            this.btnComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.onComplete();
                }
            });
        }
    }

    @NonNull
    public static NducFragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducFragmentInputVerificationCodeBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_fragment_input_verification_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentInputVerificationCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentInputVerificationCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that still carries this layout's tag can be bound. A root bound once already
        // has had its tag cleared and throws.
        if (!"layout/nduc_fragment_input_verification_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentInputVerificationCodeBinding(bindingComponent, view);
    }
}
