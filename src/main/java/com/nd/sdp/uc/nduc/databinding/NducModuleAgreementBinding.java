/*
 * Binds an AMLogin model to the agreement block: a check box and a text view whose visibility,
 * checked state and text come from observables inside the model. Each pass of executeBindings
 * registers those observables under local ids 0 to 3. A change in any of them then sets its bit
 * through onFieldChange and schedules another pass, while bit 0x10 stands for the model itself
 * being replaced. Clicks on the box write its state back into the model's checked observable,
 * closing the loop from view to model and back.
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
 * Binding for nduc_module_agreement: the agreement check box and its text with the documents.
 */
public class NducModuleAgreementBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the mapped array is the root, and the check box and text view take slots 1 and
        // 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.cb_agreement, 1);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_agreement, 2);
    }

    @NonNull
    public final android.widget.CheckBox cbAgreement;
    @NonNull
    public final android.widget.TextView tvAgreement;
    @NonNull
    private final android.view.View mboundView0;
    @Nullable
    private com.nd.sdp.uc.nduc.model.agreement.AMLogin mAm;
    /**
     * Bits 0x1 to 0x8 follow the four observed fields and 0x10 the model; all start set until
     * invalidateAll narrows them to 0x10.
     */
    private long mDirtyFlags = -1L;

    public NducModuleAgreementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 local field ids, matching the four updateRegistration slots used in executeBindings.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cbAgreement = (android.widget.CheckBox) bindings[1];
        this.tvAgreement = (android.widget.TextView) bindings[2];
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
                // Assigns only the model bit, so the next pass re-registers every observable and
                // renews the click listener.
                mDirtyFlags = 0x10L;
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
        // Id 3 is the one that setAm reports through notifyPropertyChanged; other ids are refused
        // with false.
        if (3 == variableId) {
            setAm((com.nd.sdp.uc.nduc.model.agreement.AMLogin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAm(@Nullable com.nd.sdp.uc.nduc.model.agreement.AMLogin Am) {
        this.mAm = Am;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.model.agreement.AMLogin getAm() {
        return mAm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the variable rebinds the views that show it.
        if (fieldId == 0) {
            synchronized(this) {
                    // localFieldId 0 to 3 gives bits 0x1 to 0x8; for example, the checked
                    // observable in slot 2 sets 0x4.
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
            // Flags are read and cleared under the lock, so a change during the pass schedules a
            // new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.model.agreement.AMLogin vm = mAm;
        // Any set bit leads to the full pass below, because the four view updates do not look at
        // which bit it was. With no model, the views keep their last state.
        if (vm == null || dirtyFlags == 0) {
            return;
        }
        if (vm != null) {
            // The visibility observable is registered twice, in slots 0 and 1, once for each view
            // it drives, and both views take the same value.
            updateRegistration(0, vm.getVpAgreement().getVisibility());
            this.cbAgreement.setVisibility(vm.getVpAgreement().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(1, vm.getVpAgreement().getVisibility());
            this.tvAgreement.setVisibility(vm.getVpAgreement().getVisibility().get());
        }
        if (vm != null) {
            // Registering on each pass moves the listener to whatever observable the model returns
            // now.
            updateRegistration(2, vm.getVpAgreement().getChecked());
            this.cbAgreement.setChecked(vm.getVpAgreement().getChecked().get());
        }
        if (vm != null) {
            updateRegistration(3, vm.getAgreementText());
            // A null text leaves the previous agreement text in place.
            if (vm.getAgreementText().get() != null) {
                com.nd.sdp.uc.nduc.helper.DataBindingHelper.setAgreementText(this.tvAgreement, vm.getAgreementText().get());
            }
        }
        // The listener is replaced only when the model bit is set, that is after invalidateAll or
        // setAm. It captures that model, so it is renewed each time the model changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.cbAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writing the observable fires onFieldChange for slot 2, which schedules a
                    // pass that sets the box to the value it already has.
                    vm.getVpAgreement().getChecked().set(cbAgreement.isChecked());
                }
            });
        }
    }

    @NonNull
    public static NducModuleAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducModuleAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducModuleAgreementBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_module_agreement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducModuleAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducModuleAgreementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/nduc_module_agreement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducModuleAgreementBinding(bindingComponent, view);
    }
}
