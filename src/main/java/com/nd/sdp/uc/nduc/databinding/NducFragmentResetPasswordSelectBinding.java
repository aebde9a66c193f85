/*
 * Binds the reset-password choice screen. Two buttons call the NdUcResetPasswordSelectViewModel's
 * resetPersonPassword and resetOrgPassword. An org tip TextView is two-way bound to the model's
 * reset-org tip text. executeBindings registers that text observable as local field 0 and copies
 * it into tvOrgTip on every pass with a model, while tvOrgTipTextAttrChanged copies changes of the
 * view's text back into the model. The buttons and the text watcher are wired only when the vm bit
 * 0x2 is dirty.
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
 * Binding for nduc_fragment_reset_password_select: the choice of a person or an org password to reset.
 */
public class NducFragmentResetPasswordSelectBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is the root, and the person button, org button and org tip take slots 1 to 3 of a
     * four-entry array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.btn_reset_person, 1);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.btn_reset_org, 2);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_org_tip, 3);
    }

    @NonNull
    public final android.widget.Button btnResetPerson;
    @NonNull
    public final android.widget.Button btnResetOrg;
    @NonNull
    public final android.widget.TextView tvOrgTip;
    @NonNull
    private final android.view.View mboundView0;
    @Nullable
    private com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordSelectViewModel mVm;
    /**
     * Built once in the constructor, so every setTextWatcher call below hands over the same
     * listener.
     */
    private android.databinding.InverseBindingListener tvOrgTipTextAttrChanged;
    /**
     * Bit 0x1 is the tip text observable (local field 0) and 0x2 is the vm variable. -1L marks
     * both dirty at first.
     */
    private long mDirtyFlags = -1L;

    public NducFragmentResetPasswordSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field, the tip text registered as id 0 in executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnResetPerson = (android.widget.Button) bindings[1];
        this.btnResetOrg = (android.widget.Button) bindings[2];
        this.tvOrgTip = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.view.View) bindings[0];
        // With the root's layout tag cleared, a later bind(view) on this root throws.
        this.mboundView0.setTag(null);
        this.tvOrgTipTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse binding of getResetOrgPasswordTipVp().textString: what is typed goes back into the view model.
                String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(NducFragmentResetPasswordSelectBinding.this.tvOrgTip);
                com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordSelectViewModel vm = mVm;
                // mVm is read when the text changes, so the value lands in the current model.
                // Without a model, or without the tip part, it is dropped.
                if (vm != null && vm.getResetOrgPasswordTipVp() != null) {
                    vm.getResetOrgPasswordTipVp().getTextString().set(textString);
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
                // Leaves only the vm bit, which still refreshes the tip text and rewires the
                // buttons, since the text block does not test bits.
                mDirtyFlags = 0x2L;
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
        // 47 is the id setVm notifies with. Other ids return false.
        if (47 == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordSelectViewModel Vm) {
        // The field is set before the bit, so the scheduled pass binds the new model. Null makes
        // it return early and leaves the old listeners in place.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordSelectViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the variable rebinds the views that show it.
        if (fieldId == 0) {
            synchronized(this) {
                    // The only registered field is id 0, so a change to the tip text sets 1L << 0
                    // = 0x1 and schedules a pass.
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
            // Copying and clearing under the lock keeps a change that arrives mid-pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordSelectViewModel vm = mVm;
        if (vm == null || dirtyFlags == 0) {
            return;
        }
        if (vm != null) {
            // Re-registering field 0 on each pass moves the observation to the current model's tip
            // text.
            updateRegistration(0, vm.getResetOrgPasswordTipVp().getTextString());
            // TextViewBindingAdapter.setText skips equal text, so the value that the inverse
            // listener just wrote back does not set the view again.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgTip, vm.getResetOrgPasswordTipVp().getTextString().get());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The click listeners capture this pass's vm. They change only when a later pass has
            // the vm bit set.
            this.btnResetPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.resetPersonPassword();
                }
            });
            this.btnResetOrg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.resetOrgPassword();
                }
            });
            // Hooks tvOrgTipTextAttrChanged to every text change of tvOrgTip.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOrgTip, null, null, null, tvOrgTipTextAttrChanged);
        }
    }

    @NonNull
    public static NducFragmentResetPasswordSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentResetPasswordSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducFragmentResetPasswordSelectBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_fragment_reset_password_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentResetPasswordSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentResetPasswordSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout, or a root whose tag this class
        // already cleared.
        if (!"layout/nduc_fragment_reset_password_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentResetPasswordSelectBinding(bindingComponent, view);
    }
}
