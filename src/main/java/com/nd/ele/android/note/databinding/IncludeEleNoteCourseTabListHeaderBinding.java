/*
 * Binds five plain values to the course note list header: an avatar URL, a display name, a note
 * count and two flags. Each setter stores its value, sets one dirty bit and requests a rebind, and
 * executeBindings then updates only the views whose masks overlap the set bits. Once study has
 * started, the current user's row is shown; before that, a formatted note count is shown instead.
 * The add-note button needs both flags to be true. Nothing is observed, so changes arrive only
 * through the setters.
 */
package com.nd.ele.android.note.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.util.ImageBindingUtils;
import com.nd.sdp.imapp.fix.Hack;

public class IncludeEleNoteCourseTabListHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These two views have ids but no bound expression; mapBindings places them at indexes 6
        // and 7, and they are assigned below without setTag(null).
        sViewsWithIds.put(R.id.ll_note_users, 6);
        sViewsWithIds.put(R.id.tv_all_notes, 7);
    }
    // views
    @NonNull
    public final ImageView ivCurrentUserAvatar;
    @NonNull
    public final LinearLayout llNoteUsers;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAddNote;
    @NonNull
    public final TextView tvAllNotes;
    @NonNull
    public final TextView tvCurrentUserName;
    @NonNull
    public final TextView tvNoteCount;
    @NonNull
    public final LinearLayout llCurrentUser;
    // variables
    @Nullable
    private String mCurrentUserAvatar;
    @Nullable
    private String mCurrentUserDisplayName;
    private int mCourseNotStartNoteCount;
    private boolean mStartStudyYet;
    private boolean mShowInteriorAddNoteBtn;
    /**
     * One bit per variable: 0x1 avatar, 0x2 display name, 0x4 note count, 0x8 studied, 0x10 add
     * button; 0x20 rebinds everything.
     */
    private long mDirtyFlags = -1L;

    public IncludeEleNoteCourseTabListHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed objects: every variable is a plain value.
        super(bindingComponent, root, 0);
        // Eight views in all: indexes 0 to 5 hold the tagged bound views, and 6 and 7 hold the
        // id-only views mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivCurrentUserAvatar = (ImageView) bindings[2];
        this.ivCurrentUserAvatar.setTag(null);
        this.llCurrentUser = (LinearLayout) bindings[1];
        this.llCurrentUser.setTag(null);
        this.llNoteUsers = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddNote = (TextView) bindings[5];
        this.tvAddNote.setTag(null);
        this.tvAllNotes = (TextView) bindings[7];
        this.tvCurrentUserName = (TextView) bindings[3];
        this.tvCurrentUserName.setTag(null);
        this.tvNoteCount = (TextView) bindings[4];
        this.tvNoteCount.setTag(null);
        setRootTag(root);
        // Sets only the 0x20 bit, which every mask in executeBindings includes, so the first pass
        // fills every view.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x20; every mask includes it, so the next pass updates
                // every view.
                mDirtyFlags = 0x20l;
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

    /**
     * The ids are the binding variable ids: 14 avatar, 15 display name, 11 note count, 38 studied,
     * 37 add button. An unknown id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setCurrentUserAvatar((String) variable);
        }
        else if (15 == variableId) {
            setCurrentUserDisplayName((String) variable);
        }
        else if (11 == variableId) {
            // The (Integer) and (Boolean) casts unbox, so a null value for ids 11, 38 or 37 throws
            // a NullPointerException instead of returning false.
            setCourseNotStartNoteCount((Integer) variable);
        }
        else if (38 == variableId) {
            setStartStudyYet((Boolean) variable);
        }
        else if (37 == variableId) {
            setShowInteriorAddNoteBtn((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrentUserAvatar(@Nullable String CurrentUserAvatar) {
        // No equality check is made: setting the same value again still marks its bit and requests
        // a rebind. The other setters follow the same pattern.
        this.mCurrentUserAvatar = CurrentUserAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // Notifies listeners of the binding itself under the variable id; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public String getCurrentUserAvatar() {
        return mCurrentUserAvatar;
    }

    public void setCurrentUserDisplayName(@Nullable String CurrentUserDisplayName) {
        this.mCurrentUserDisplayName = CurrentUserDisplayName;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public String getCurrentUserDisplayName() {
        return mCurrentUserDisplayName;
    }

    public void setCourseNotStartNoteCount(int CourseNotStartNoteCount) {
        this.mCourseNotStartNoteCount = CourseNotStartNoteCount;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public int getCourseNotStartNoteCount() {
        return mCourseNotStartNoteCount;
    }

    public void setStartStudyYet(boolean StartStudyYet) {
        this.mStartStudyYet = StartStudyYet;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public boolean getStartStudyYet() {
        return mStartStudyYet;
    }

    public void setShowInteriorAddNoteBtn(boolean ShowInteriorAddNoteBtn) {
        this.mShowInteriorAddNoteBtn = ShowInteriorAddNoteBtn;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public boolean getShowInteriorAddNoteBtn() {
        return mShowInteriorAddNoteBtn;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No object is observed, so no field change ever causes a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so setters called while views are being updated
            // mark bits for the next pass.
            mDirtyFlags = 0;
        }
        String currentUserAvatar = mCurrentUserAvatar;
        String currentUserDisplayName = mCurrentUserDisplayName;
        int courseNotStartNoteCount = mCourseNotStartNoteCount;
        boolean startStudyYet = mStartStudyYet;
        boolean showInteriorAddNoteBtn = mShowInteriorAddNoteBtn;
        String noteCountText = null;
        int currentUserVisibility = 0;
        int noteCountVisibility = 0;
        int addNoteVisibility = 0;

        // 0x2c is rebind, note count and studied. Example: with startStudyYet false,
        // setCourseNotStartNoteCount(5) sets 0x4. The user row goes GONE and the count shows the
        // string formatted with 5. The add-note block is skipped because 0x4 lies outside 0x38.
        if ((dirtyFlags & 0x2cl) != 0) {
                // Studied: the current user's row; not studied yet: how many notes the others wrote.
                currentUserVisibility = ((startStudyYet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                noteCountVisibility = ((startStudyYet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Formatted whenever this block runs, even when the count view ends up hidden.
                noteCountText = getRoot().getResources().getString(R.string.ele_note_course_note_count, courseNotStartNoteCount);
        }
        // 0x38 is rebind, add button and studied, since both flags decide this visibility.
        if ((dirtyFlags & 0x38l) != 0) {
                // Example: studied true with the button flag false gives GONE; only both true
                // gives VISIBLE.
                addNoteVisibility = ((startStudyYet && showInteriorAddNoteBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x21l) != 0) {
            // Runs on a rebind or an avatar change; loading the URL into the ImageView is left to
            // ImageBindingUtils.bingImage.
            ImageBindingUtils.bingImage(this.ivCurrentUserAvatar, currentUserAvatar);
        }
        if ((dirtyFlags & 0x22l) != 0) {
            // Runs on a rebind or a name change; a null name is passed on as is.
            TextViewBindingAdapter.setText(this.tvCurrentUserName, currentUserDisplayName);
        }
        if ((dirtyFlags & 0x2cl) != 0) {
            // Visibilities and text share the 0x2c mask, so a studied change also resets the text,
            // and a count change also re-applies both visibilities.
            this.llCurrentUser.setVisibility(currentUserVisibility);
            this.tvNoteCount.setVisibility(noteCountVisibility);
            TextViewBindingAdapter.setText(this.tvNoteCount, noteCountText);
        }
        if ((dirtyFlags & 0x38l) != 0) {
            // Updated on a change to either flag, so toggling studied alone can hide or show the
            // button.
            this.tvAddNote.setVisibility(addNoteVisibility);
        }
    }

    @NonNull
    public static IncludeEleNoteCourseTabListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Same route through DataBindingUtil as the bottom binding, here for the header layout.
        return (IncludeEleNoteCourseTabListHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.include_ele_note_course_tab_list_header,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeEleNoteCourseTabListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.include_ele_note_course_tab_list_header, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeEleNoteCourseTabListHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListHeaderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not the header layout's tag is rejected with a RuntimeException.
        if (!"layout/include_ele_note_course_tab_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeEleNoteCourseTabListHeaderBinding(bindingComponent, view);
    }
}
