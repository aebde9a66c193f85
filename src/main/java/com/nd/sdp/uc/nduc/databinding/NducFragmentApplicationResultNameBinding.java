/*
 * Binds the application-result-name layout and holds a BaseViewModel for it. The constructor maps
 * the root, tvName and btnBack from the inflated tree and marks the binding dirty. setVm or
 * setVariable(47, …) stores the view model and requests a rebind. executeBindings consumes the
 * dirty flags but writes nothing into tvName or btnBack, so those views are reached only through
 * the public fields.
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
 * Binding for nduc_fragment_application_result_name: the name an org application was made with.
 */
public class NducFragmentApplicationResultNameBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_name, 1);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.btn_back, 2);
    }

    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.Button btnBack;
    @NonNull
    private final android.view.View mboundView0;
    @Nullable
    private com.nd.sdp.uc.nduc.view.base.BaseViewModel mVm;
    /**
     * The flags start with every bit set, but the constructor's invalidateAll overwrites them to
     * 0x2 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public NducFragmentApplicationResultNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable listener slot in the base class; nothing is registered
        // into it in this class.
        super(bindingComponent, root, 1);
        // Three slots: the root at 0, tv_name at 1 and btn_back at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tvName = (android.widget.TextView) bindings[1];
        this.btnBack = (android.widget.Button) bindings[2];
        this.mboundView0 = (android.view.View) bindings[0];
        // Clearing the marker tag and then calling setRootTag swaps the string that bind checks
        // for this binding object on the root.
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
                // A full invalidation sets only bit 0x2, which stands for "view model replaced".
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
        // Only variable id 47, the vm variable, is accepted. Any other id returns false and leaves
        // mVm as it was.
        if (47 == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.base.BaseViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The change is announced to property listeners first, and requestRebind then schedules
        // the pass rather than running it in this call.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.base.BaseViewModel getVm() {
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
            // The flags are read and reset together under the lock, so a bit set during the pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.view.base.BaseViewModel vm = mVm;
        // A missing view model or an empty flag set ends the pass, and the flags are already
        // cleared either way.
        if (vm == null || dirtyFlags == 0) {
            return;
        }
        if ((dirtyFlags & 0x2L) != 0) {
        }
    }

    @NonNull
    public static NducFragmentApplicationResultNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentApplicationResultNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducFragmentApplicationResultNameBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_fragment_application_result_name, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentApplicationResultNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentApplicationResultNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/nduc_fragment_application_result_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentApplicationResultNameBinding(bindingComponent, view);
    }
}
