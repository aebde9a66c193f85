/*
 * Binds a row of third-party login platforms, a caption and a horizontal RecyclerView, to a
 * ThirdLoginModel. setThirdLoginModel or invalidateAll marks bits in mDirtyFlags and requests a
 * rebind, and executeBindings then reads and clears those bits and pushes the model's values into
 * the views. Both views take their visibility from the same observable in getVpThirdLogin(), so a
 * change to it rebinds both. The layout manager and adapter are installed only when the model
 * itself is reassigned.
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
 * Binding for nduc_include_third_login: the row of third-party platforms.
 */
public class NducIncludeThirdLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills: the caption goes to slot 1 and
     * the list to slot 2, while slot 0 is the root; sIncludes is null because no nested include
     * layouts are bound.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_third_login, 1);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.rv_third_login, 2);
    }

    @NonNull
    public final android.widget.TextView tvThirdLogin;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvThirdLogin;
    @NonNull
    private final android.view.View mboundView0;
    @Nullable
    private com.nd.sdp.uc.nduc.model.ThirdLoginModel mThirdLoginModel;
    /**
     * Bits 0 and 1 mark changes in the two observed fields, and bit 2 (0x4) marks the model
     * variable itself; starting at -1 sets every bit, but the constructor's invalidateAll replaces
     * that.
     */
    private long mDirtyFlags = -1L;

    public NducIncludeThirdLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots, which matches the ids 0 and 1 passed to
        // updateRegistration.
        super(bindingComponent, root, 2);
        // The array holds 3 entries: the root plus the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tvThirdLogin = (android.widget.TextView) bindings[1];
        this.rvThirdLogin = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the layout marker tag from the root once mapping has read it, which frees the
        // view's tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the model bit so the first pending pass binds the views, even if no model has been
        // set yet.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending field bits are dropped and replaced by the
                // single model bit.
                mDirtyFlags = 0x4L;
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
        // Only the id that the setter also passes to notifyPropertyChanged is accepted; any other
        // id returns false and leaves the binding unchanged.
        if (40 == variableId) {
            setThirdLoginModel((com.nd.sdp.uc.nduc.model.ThirdLoginModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setThirdLoginModel(@Nullable com.nd.sdp.uc.nduc.model.ThirdLoginModel ThirdLoginModel) {
        this.mThirdLoginModel = ThirdLoginModel;
        synchronized(this) {
            // The bit is set before the rebind is requested, so the pass that follows sees it and
            // reinstalls the adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.model.ThirdLoginModel getThirdLoginModel() {
        return mThirdLoginModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the variable rebinds the views that show it.
        if (fieldId == 0) {
            // A fieldId of 0 means the whole observable changed; for example localFieldId 1 gives
            // 1L << 1 = 0x2, and with the model bit already set the flags become 0x6.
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.model.ThirdLoginModel vm = mThirdLoginModel;
        // With no model the views keep whatever they last showed, and the flags are already
        // cleared.
        if (vm == null || dirtyFlags == 0) {
            return;
        }
        if (vm != null) {
            // Re-registering the slot on each pass moves the listener to the current model's
            // observable, so its changes come back through onFieldChange.
            updateRegistration(0, vm.getVpThirdLogin().getVisibility());
            this.tvThirdLogin.setVisibility(vm.getVpThirdLogin().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(1, vm.getVpThirdLogin().getVisibility());
            this.rvThirdLogin.setVisibility(vm.getVpThirdLogin().getVisibility().get());
        }
        // Visibility above is refreshed on any dirty bit, but this block runs only on the model
        // bit; a pass caused by a visibility change alone (flags 0x1) skips it.
        if ((dirtyFlags & 0x4L) != 0) {
            // A new horizontal, non-reversed LinearLayoutManager is built from the root's context
            // on each model assignment.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addLayoutManager(this.rvThirdLogin, new android.support.v7.widget.LinearLayoutManager(getRoot().getContext(), android.support.v7.widget.LinearLayoutManager.HORIZONTAL, false));
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addAdapter(this.rvThirdLogin, vm.getAdapter());
        }
    }

    @NonNull
    public static NducIncludeThirdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeThirdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducIncludeThirdLoginBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_include_third_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducIncludeThirdLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeThirdLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; any other view throws
        // instead of being bound.
        if (!"layout/nduc_include_third_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducIncludeThirdLoginBinding(bindingComponent, view);
    }
}
