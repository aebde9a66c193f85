package com.nd.ele.android.note.databinding;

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
 * Binding for include_ele_note_course_tab_list_bottom: the bottom of the course notes tab (its add-note area), bound to the tab's bottom model.
 */
public class IncludeEleNoteCourseTabListBottomBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.ll_add_note, 1);
    }

    @NonNull
    public final android.widget.LinearLayout llAddNote;
    @NonNull
    private final android.view.View mboundView0;
    @Nullable
    private com.nd.ele.android.note.model.CourseTabBottomViewModel mCourseTabBottom;
    private long mDirtyFlags = -1L;

    public IncludeEleNoteCourseTabListBottomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llAddNote = (android.widget.LinearLayout) bindings[1];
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
        if (12 == variableId) {
            setCourseTabBottom((com.nd.ele.android.note.model.CourseTabBottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCourseTabBottom(@Nullable com.nd.ele.android.note.model.CourseTabBottomViewModel CourseTabBottom) {
        this.mCourseTabBottom = CourseTabBottom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public com.nd.ele.android.note.model.CourseTabBottomViewModel getCourseTabBottom() {
        return mCourseTabBottom;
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
            mDirtyFlags = 0;
        }
        final com.nd.ele.android.note.model.CourseTabBottomViewModel vm = mCourseTabBottom;
        if (vm == null || dirtyFlags == 0) {
            return;
        }
        if ((dirtyFlags & 0x2L) != 0) {
        }
    }

    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeEleNoteCourseTabListBottomBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.include_ele_note_course_tab_list_bottom, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/include_ele_note_course_tab_list_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeEleNoteCourseTabListBottomBinding(bindingComponent, view);
    }
}
