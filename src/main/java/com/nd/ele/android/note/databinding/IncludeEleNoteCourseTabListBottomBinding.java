/*
 * Binds a CourseTabBottomViewModel to two tip TextViews inside a LinearLayout and shows exactly
 * one of them, depending on whether study has started. setCourseTabBottom registers the model for
 * change callbacks, and onChangeCourseTabBottom turns those callbacks into dirty bits.
 * executeBindings then reads and clears the bits and sets both visibilities. The static inflate
 * and bind methods create the binding from the layout or from an existing view.
 */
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.model.CourseTabBottomViewModel;
import com.nd.sdp.imapp.fix.Hack;

public class IncludeEleNoteCourseTabListBottomBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvNotStartStudyTip;
    @NonNull
    public final TextView tvStartStudyTip;
    // variables
    @Nullable
    private CourseTabBottomViewModel mCourseTabBottom;
    /**
     * 0x1 the view model object, 0x2 its startStudyYet property, 0x4 rebind everything.
     */
    private long mDirtyFlags = -1L;

    public IncludeEleNoteCourseTabListBottomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The view model is the one observed object, at local id 0.
        super(bindingComponent, root, 1);
        // Three views, at indexes 0 to 2, are found through their layout tags; no view is looked
        // up by id. The setTag(null) calls below then clear those tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNotStartStudyTip = (TextView) bindings[1];
        this.tvNotStartStudyTip.setTag(null);
        this.tvStartStudyTip = (TextView) bindings[2];
        this.tvStartStudyTip.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets both visibilities even before
        // any view model is set.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them in; 0x4 alone falls inside the 0x7
                // mask, so the next pass rebinds both views.
                mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // call or observed change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 12 is the courseTabBottom variable; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setCourseTabBottom((CourseTabBottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCourseTabBottom(@Nullable CourseTabBottomViewModel CourseTabBottom) {
        // Moves the change listener to the new model at local id 0, so its later property changes
        // reach onFieldChange.
        updateRegistration(0, CourseTabBottom);
        this.mCourseTabBottom = CourseTabBottom;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // Notifies listeners of this binding itself that variable 12 changed; requestRebind then
        // schedules executeBindings instead of running it now.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public CourseTabBottomViewModel getCourseTabBottom() {
        return mCourseTabBottom;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists, the one observed object; any other id returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCourseTabBottom((CourseTabBottomViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 (the whole object) and 38 (startStudyYet) mark the view model dirty.
     */
    private boolean onChangeCourseTabBottom(CourseTabBottomViewModel CourseTabBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            // Returning true makes the library request a rebind; false ignores the change.
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step, so a change that arrives during
            // binding sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean courseTabBottomStartStudyYet = false;
        int startStudyVisibility = 0;
        int notStartStudyVisibility = 0;
        CourseTabBottomViewModel courseTabBottom = mCourseTabBottom;

        // 0x7 covers all three bits, so any flag leads to a full recompute. Example:
        // setStartStudyYet(true) on the model sets 0x2, which gives the started tip VISIBLE and
        // the not-started tip GONE.
        if ((dirtyFlags & 0x7l) != 0) {
                // With no view model the flag stays false, so the not-started tip shows and the
                // started tip is hidden.
                if (courseTabBottom != null) {
                    // read courseTabBottom.startStudyYet
                    courseTabBottomStartStudyYet = courseTabBottom.isStartStudyYet();
                }
                startStudyVisibility = ((courseTabBottomStartStudyYet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                notStartStudyVisibility = ((courseTabBottomStartStudyYet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x7l) != 0) {
            // api target 1
            this.tvNotStartStudyTip.setVisibility(notStartStudyVisibility);
            this.tvStartStudyTip.setVisibility(startStudyVisibility);
        }
    }

    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which creates this binding for the layout and attaches the
        // view to root only when attachToRoot is true.
        return (IncludeEleNoteCourseTabListBottomBinding)DataBindingUtil.inflate(inflater, R.layout.include_ele_note_course_tab_list_bottom,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then binds the result.
        return bind(inflater.inflate(R.layout.include_ele_note_course_tab_list_bottom, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; a view from another layout fails here with
        // a RuntimeException that shows its tag.
        if (!"layout/include_ele_note_course_tab_list_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeEleNoteCourseTabListBottomBinding(bindingComponent, view);
    }
}
