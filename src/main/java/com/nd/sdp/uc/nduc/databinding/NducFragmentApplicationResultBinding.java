/*
 * Connects the application-result screen to an NdUcApplicationResultViewModel. The constructor
 * pulls the root, tvOrgName and btnBack out of the inflated tree by slot, then marks the binding
 * dirty. setVm, or setVariable with id 47, stores the view model, sets bit 0x2 and asks for a
 * rebind. executeBindings later takes and clears the dirty bits under the object's lock. When bit
 * 0x2 is set and a view model exists, it writes the org name and sends back-button clicks to the
 * view model.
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
 * Binding for nduc_fragment_application_result: the org applied to, and the back button.
 */
public class NducFragmentApplicationResultBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings gives each id'd view a slot in the bindings array, and slot 0 is the root,
        // so tv_org_name and btn_back take slots 1 and 2.
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_org_name, 1);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.btn_back, 2);
    }

    @NonNull
    public final android.widget.TextView tvOrgName;
    @NonNull
    public final android.widget.Button btnBack;
    @NonNull
    private final android.view.View mboundView0;
    @Nullable
    private com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcApplicationResultViewModel mVm;
    /**
     * Bit 0x2 means the view model was replaced. Every read and write of these flags happens under
     * synchronized(this), so a flag set from another thread is not lost between a read and a
     * clear.
     */
    private long mDirtyFlags = -1L;

    public NducFragmentApplicationResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Three slots: the root plus the two id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tvOrgName = (android.widget.TextView) bindings[1];
        this.btnBack = (android.widget.Button) bindings[2];
        this.mboundView0 = (android.view.View) bindings[0];
        // The layout's marker tag is cleared from the root, and setRootTag then attaches this
        // binding to the root in its place.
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
                // This assigns rather than ORs, which leaves only 0x2 set. That bit alone makes
                // executeBindings rewrite every bound view.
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
        // 47 is the id of the layout variable vm. Any other id leaves the binding untouched and
        // returns false.
        if (47 == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcApplicationResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcApplicationResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding hear that vm changed. requestRebind schedules executeBindings
        // instead of running it now, so several setVm calls in a row lead to one pass.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcApplicationResultViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the variable rebinds the views that show it.
        if (fieldId == 0) {
            synchronized(this) {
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
            // The flags are taken and zeroed in one locked step. A change that arrives while the
            // views are being written sets fresh bits and gets its own later pass.
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcApplicationResultViewModel vm = mVm;
        // With a null view model the flags are still consumed, so the views keep what they last
        // showed until setVm sets 0x2 again.
        if (vm == null || dirtyFlags == 0) {
            return;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvOrgName.setText(vm.getOrgName());
            // The listener captures the view model read in this pass. Replacing the view model
            // goes through setVm, and its 0x2 bit makes the next pass install a new listener.
            this.btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.back();
                }
            });
        }
    }

    @NonNull
    public static NducFragmentApplicationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentApplicationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducFragmentApplicationResultBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_fragment_application_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentApplicationResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentApplicationResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/nduc_fragment_application_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentApplicationResultBinding(bindingComponent, view);
    }
}
