/*
 * Binds one title row of the org-choosing list to an ItemTitle by showing its title string
 * resource in a single TextView. Setting the item or invalidating sets bit 0x2, and
 * executeBindings then applies the title once and clears the flags. No observable is registered in
 * executeBindings, so the row changes only when setBean runs again or the binding is invalidated.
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
 * Binding for nduc_item_choose_org_title: a title row of the org list.
 */
public class NducItemChooseOrgTitleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title view has an id; it goes to slot 1 and the root to slot 0.
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_title, 1);
    }

    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    private final android.view.View mboundView0;
    @Nullable
    private com.nd.sdp.uc.nduc.bean.databinding.ItemTitle mBean;
    /**
     * Bit 1 (0x2) marks the item variable, and bit 0 is left for the one observable slot declared
     * in the constructor.
     */
    private long mDirtyFlags = -1L;

    public NducItemChooseOrgTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is declared, although executeBindings never calls
        // updateRegistration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.tvTitle = (android.widget.TextView) bindings[1];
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
                // The flags are overwritten with the item bit so that the next pass reapplies the
                // title.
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
        // The id the setter passes to notifyPropertyChanged is accepted; any other id returns
        // false.
        if (8 == variableId) {
            setBean((com.nd.sdp.uc.nduc.bean.databinding.ItemTitle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.nd.sdp.uc.nduc.bean.databinding.ItemTitle Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // The item bit makes the next pass read the title, even when the same item is set
            // again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.bean.databinding.ItemTitle getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the variable rebinds the views that show it.
        if (fieldId == 0) {
            synchronized(this) {
                    // A fieldId of 0 marks the changed slot, for example slot 0 sets bit 0x1; this
                    // alone does not refresh the title, which is read only under bit 0x2.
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
            // The copy and reset happen together under the lock, so a request arriving during
            // binding is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.bean.databinding.ItemTitle vm = mBean;
        // With no item, or nothing dirty, the title keeps its previous text.
        if (vm == null || dirtyFlags == 0) {
            return;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The title is an int passed to setText(int), so it is a string resource id; 0 is not
            // a valid id, and in that case the existing text is left in place rather than looked
            // up.
            if (vm.getTitle() != 0) {
                this.tvTitle.setText(vm.getTitle());
            }
        }
    }

    @NonNull
    public static NducItemChooseOrgTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemChooseOrgTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducItemChooseOrgTitleBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_item_choose_org_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemChooseOrgTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemChooseOrgTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, so a row from another layout
        // cannot be cast here.
        if (!"layout/nduc_item_choose_org_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemChooseOrgTitleBinding(bindingComponent, view);
    }
}
