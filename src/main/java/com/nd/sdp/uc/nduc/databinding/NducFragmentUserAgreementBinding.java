/*
 * Connects the user-agreement fragment's root, icon, two tip texts and retry button to a
 * UserAgreementViewModel. One observable, the error layout's visibility ObservableInt, is watched
 * in slot 0. Its changes and setVm set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits, reads vm.errorLayout.visibility and applies the same value to all
 * four child views. A retry click calls onRetry on the current view model.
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
import com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel;

public class NducFragmentUserAgreementBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found only by id, so mapBindings locates views through
        // their tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.Button btnRetry;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvTip1;
    @NonNull
    public final android.widget.TextView tvTip2;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private UserAgreementViewModel mVm;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback12;
    // dirty flag
    private long mDirtyFlags = -1L;

    public NducFragmentUserAgreementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observer slot, used by the error-layout visibility.
        super(bindingComponent, root, 1);
        // Five slots: the root at 0, then ivIcon, tvTip1, tvTip2 and btnRetry at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnRetry = (android.widget.Button) bindings[4];
        this.btnRetry.setTag(null);
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTip1 = (android.widget.TextView) bindings[2];
        this.tvTip1.setTag(null);
        this.tvTip2 = (android.widget.TextView) bindings[3];
        this.tvTip2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        // Follows listener creation so the first pass can attach mCallback12.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; both masks in executeBindings (0x7 and 0x4) contain
                // it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this binding's own flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 47 is accepted; others return false.
        if (47 == variableId) {
            setVm((UserAgreementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable UserAgreementViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 is inside mask 0x7, so a new view model rereads the visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public UserAgreementViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmErrorLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmErrorLayoutVisibility(android.databinding.ObservableInt VmErrorLayoutVisibility, int fieldId) {
        // fieldId 0 is the whole-object change sent by the ObservableInt's set; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes during this pass schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableInt vmErrorLayoutVisibility = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmErrorLayout = null;
        int vmErrorLayoutVisibilityGet = 0;
        com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel vm = mVm;

        // Runs on a visibility change (0x1), a new view model (0x2) or a full rebind (0x4).
        if ((dirtyFlags & 0x7L) != 0) {


                // read vm.errorLayout
                vmErrorLayout = ((vm != null) ? vm.getErrorLayout() : null);

                if (vmErrorLayout != null) {
                    // read vm.errorLayout.visibility
                    vmErrorLayoutVisibility = vmErrorLayout.getVisibility();
                }
                // Moves slot 0 to the current ObservableInt, or clears it when null.
                updateRegistration(0, vmErrorLayoutVisibility);


                // Stays 0 (View.VISIBLE) when there is no view model or error layout, so all four
                // views are shown.
                if (vmErrorLayoutVisibility != null) {
                    // read vm.errorLayout.visibility.get()
                    vmErrorLayoutVisibilityGet = vmErrorLayoutVisibility.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener reads mVm at click time, so it is attached only on a full rebind.
            this.btnRetry.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // One observable drives the visibility of the icon, both tips and the button together.
            this.btnRetry.setVisibility(vmErrorLayoutVisibilityGet);
            this.ivIcon.setVisibility(vmErrorLayoutVisibilityGet);
            this.tvTip1.setVisibility(vmErrorLayoutVisibilityGet);
            this.tvTip2.setVisibility(vmErrorLayoutVisibilityGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        // Only one listener exists, so sourceId is not checked; a click with no view model does
        // nothing.
        if (vmJavaLangObjectNull) {


            vm.onRetry();
        }
    }
    @NonNull
    public static NducFragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducFragmentUserAgreementBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_fragment_user_agreement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag in bind.
        return bind(inflater.inflate(com.nd.app.preschool.training.R.layout.nduc_fragment_user_agreement, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentUserAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentUserAgreementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag throws instead of being mapped.
        if (!"layout/nduc_fragment_user_agreement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentUserAgreementBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.errorLayout.visibility
        flag 1 (0x2L): vm
    flag mapping end*/
}
