/*
 * Binds one note list item to its view model and turns clicks on the item into note actions. The
 * caller supplies a NoteItemViewModel, a NotePresenter and two praise TextViews through the
 * setters or setVariable. Each setter, and each property change reported by the observed view
 * model, sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under a lock and refreshes only the views whose bits are set. The four click
 * listeners all route to _internalCallbackOnClick, which reads the current fields at click time,
 * so they never need to be re-created when a variable changes.
 */
package com.nd.ele.android.note.databinding;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.util.ImageBindingUtils;
import com.nd.ele.android.note.util.LinkUtil;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Implements OnClickListener.Listener so that all four per-view listeners share one dispatch
 * method, each identified by the source id it was built with.
 */
public class IncludeEleNoteListItemNoteBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider_horizontal, 14);
        sViewsWithIds.put(R.id.divider_vertical, 15);
        sViewsWithIds.put(R.id.divider_bottom, 16);
    }
    // views
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerHorizontal;
    @NonNull
    public final View dividerVertical;
    @NonNull
    public final ImageView ivNoteListUserAvatar;
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    public final RelativeLayout rlBizView;
    @NonNull
    public final TextView tvConcerpt;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvFromConcerpt;
    @NonNull
    public final TextView tvPraise;
    @NonNull
    public final TextView tvPraiseMyNote;
    @NonNull
    public final TextView tvTargetName;
    @NonNull
    public final TextView tvUpdateTime;
    @NonNull
    public final TextView tvUserName;
    // variables
    @Nullable
    private NoteItemViewModel mNoteItem;
    @Nullable
    private NotePresenter mActionHandler;
    @Nullable
    private TextView mViewPraise;
    @Nullable
    private TextView mViewPraiseMyNote;
    @Nullable
    private TextUtils mUtil;
    /**
     * Holds pending rebind work, and every access is synchronized on this. Bit 0x1 is the note
     * item, and 0x2, 0x4 and 0x8 are the other three variables. Bits 0x20 through 0x100000 are
     * single observed properties of the item, and 0x200000 means a full rebind. The value starts
     * at -1, but the constructor's invalidateAll replaces it before any binding runs.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * The final argument 1 to super is the number of observed local fields. Only the note item,
     * registered as local field 0, is observed.
     */
    public IncludeEleNoteListItemNoteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Collects the 17 views of the layout into an array indexed by tag number or by the id
        // mapping in sViewsWithIds. The casts below rely on that fixed slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.dividerBottom = (View) bindings[16];
        this.dividerHorizontal = (View) bindings[14];
        this.dividerVertical = (View) bindings[15];
        this.ivNoteListUserAvatar = (ImageView) bindings[1];
        // Each bound view's tag is cleared after lookup, so the tag does not stay on the view once
        // it has been found.
        this.ivNoteListUserAvatar.setTag(null);
        this.llItem = (LinearLayout) bindings[0];
        this.llItem.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlBizView = (RelativeLayout) bindings[3];
        this.rlBizView.setTag(null);
        this.tvConcerpt = (TextView) bindings[12];
        this.tvConcerpt.setTag(null);
        this.tvContent = (TextView) bindings[7];
        this.tvContent.setTag(null);
        this.tvFromConcerpt = (TextView) bindings[11];
        this.tvFromConcerpt.setTag(null);
        this.tvPraise = (TextView) bindings[13];
        this.tvPraise.setTag(null);
        this.tvPraiseMyNote = (TextView) bindings[10];
        this.tvPraiseMyNote.setTag(null);
        this.tvTargetName = (TextView) bindings[4];
        this.tvTargetName.setTag(null);
        this.tvUpdateTime = (TextView) bindings[5];
        this.tvUpdateTime.setTag(null);
        this.tvUserName = (TextView) bindings[2];
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 3);
        // Forces the first bind to set every view, including the click listeners, which are only
        // attached when the full-rebind bit is set.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than OR-ing them, so any pending bits are replaced by
                // 0x200000 alone. That is sufficient because every mask that executeBindings tests
                // against the item or variable bits includes 0x200000.
                mDirtyFlags = 0x200000l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, from a setter or from an item property change, means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches the numeric variable ids to their typed setters. Id 33 is the note item, 45 is
     * viewPraise, 1 is actionHandler, 46 is viewPraiseMyNote and 44 is util. Any other id returns
     * false and leaves the binding unchanged. A value of the wrong type for a known id fails with
     * a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setNoteItem((NoteItemViewModel) variable);
        }
        else if (45 == variableId) {
            setViewPraise((TextView) variable);
        }
        else if (1 == variableId) {
            setActionHandler((NotePresenter) variable);
        }
        else if (46 == variableId) {
            setViewPraiseMyNote((TextView) variable);
        }
        else if (44 == variableId) {
            setUtil((TextUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNoteItem(@Nullable NoteItemViewModel NoteItem) {
        // Moves observation from the previous item to the new one as local field 0, so the new
        // item's property changes arrive in onFieldChange. Passing null just stops observing.
        updateRegistration(0, NoteItem);
        this.mNoteItem = NoteItem;
        synchronized(this) {
            // Bit 0x1 is included in every item-dependent mask in executeBindings, so a new item
            // refreshes all of its views.
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Nullable
    public NoteItemViewModel getNoteItem() {
        return mNoteItem;
    }

    /**
     * The stored TextView is only passed to the presenter when tvPraise is clicked. Its 0x2 bit is
     * outside every mask in executeBindings, so setting it refreshes no view.
     */
    public void setViewPraise(@Nullable TextView ViewPraise) {
        this.mViewPraise = ViewPraise;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Nullable
    public TextView getViewPraise() {
        return mViewPraise;
    }

    /**
     * The presenter is read only at click time, so the 0x4 bit it sets causes a rebind pass but
     * updates no view. A null handler makes the praise and excerpt clicks do nothing.
     */
    public void setActionHandler(@Nullable NotePresenter ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public NotePresenter getActionHandler() {
        return mActionHandler;
    }

    /**
     * Handed to the presenter when tvPraiseMyNote is clicked. Like viewPraise, its 0x8 bit drives
     * no view update.
     */
    public void setViewPraiseMyNote(@Nullable TextView ViewPraiseMyNote) {
        this.mViewPraiseMyNote = ViewPraiseMyNote;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Nullable
    public TextView getViewPraiseMyNote() {
        return mViewPraiseMyNote;
    }

    /**
     * Only stores the value. It sets no dirty bit and requests no rebind, and executeBindings
     * never reads it.
     */
    public void setUtil(@Nullable TextUtils Util) {
        this.mUtil = Util;
    }
    @Nullable
    public TextUtils getUtil() {
        return mUtil;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoteItem((NoteItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id of the item to its own dirty bit, so executeBindings re-reads only
     * what changed. For example, fieldId 24 sets 0x2000, which matches the 0x202001 mask, so only
     * isIPraised is re-read and the two praise drawables are swapped. fieldId 0 sets 0x1 and
     * refreshes everything. Unknown ids return false.
     */
    private boolean onChangeNoteItem(NoteItemViewModel NoteItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x100l;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x200l;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x400l;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x800l;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        else if (fieldId == 17) {
            // Property ids 17 and 19 set 0x10000 and 0x20000. Both fall inside the 0x230001 mask,
            // so either one recomputes the excerpt count text on both count views.
            synchronized(this) {
                    mDirtyFlags |= 0x10000l;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000l;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000l;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000l;
            }
            return true;
        }
        else if (fieldId == 23) {
            // Bit 0x100000 is in the 0x380001 mask but not in 0x280001. A change to property 23
            // therefore redraws the tvConcerpt icon without changing its text color.
            synchronized(this) {
                    mDirtyFlags |= 0x100000l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. A property change that arrives while
        // binding runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when noteItem is null. Booleans are false,
        // strings null and visibilities 0, which is View.VISIBLE.
        int concerptTextColor = 0;
        NoteItemViewModel noteItem = mNoteItem;
        int praiseMyNoteVisibility = 0;
        TextView viewPraise = mViewPraise;
        boolean notMyNote = false;
        Drawable praiseMyNoteDrawable = null;
        String noteItemCreateTime = null;
        boolean isFromExcepted = false;
        Drawable praiseDrawable = null;
        boolean isMyNote = false;
        String content = null;
        String displayName = null;
        int fromExceptedVisibility = 0;
        boolean isFromAllNote = false;
        int openIconVisibility = 0;
        boolean isMyNoteAndFromExcerpted = false;
        int fromConcerptVisibility = 0;
        String concerptCountAllNote = null;
        Context contentContext = null;
        boolean isOpen = false;
        float allNoteVIEWTargetNamePaddingLeft = 0;
        String excerptCount = null;
        String excerptFromUserName = null;
        String avatarUrl = null;
        boolean isIPraised = false;
        boolean isIExcerpted = false;
        NotePresenter actionHandler = mActionHandler;
        TextView viewPraiseMyNote = mViewPraiseMyNote;
        float allNoteVIEWRlBizViewPaddingTop = 0;
        String targetName = null;
        boolean isCanExcerpt = false;
        float allNoteVIEWTargetNamePaddingTop = 0;
        boolean noteItemIsExceerptedCountEquals0 = false;
        SpannableString contentText = null;
        String praiseCount = null;
        int allNoteVisibility = 0;
        Drawable concerptDrawable = null;
        Drawable excerptedDrawable = null;
        String fromConcerptCountAllNote = null;

        // This mask covers bit 0 and bits 5 to 21. The variable bits 0x2, 0x4 and 0x8 are left
        // out, so changing only the presenter or a praise view skips all of the item reads.
        if ((dirtyFlags & 0x3fffe1l) != 0) {
                if ((dirtyFlags & 0x200101l) != 0) {
                        if (noteItem != null) {
                            noteItemCreateTime = noteItem.getCreateTime();
                        }
                }
                if ((dirtyFlags & 0x200801l) != 0) {
                        if (noteItem != null) {
                            isFromExcepted = noteItem.isFromExcepted();
                        }
                    if((dirtyFlags & 0x200801l) != 0) {
                        if(isFromExcepted) {
                            dirtyFlags |= 0x80000000l;
                        }
                        else {
                            dirtyFlags |= 0x40000000l;
                        }
                    }

                    fromExceptedVisibility = ((isFromExcepted) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x208001l) != 0) {
                        if (noteItem != null) {
                            isMyNote = noteItem.isMyNote();
                        }
                    if((dirtyFlags & 0x208001l) != 0) {
                        if(isMyNote) {
                            dirtyFlags |= 0x2000000l;
                        }
                        else {
                            dirtyFlags |= 0x1000000l;
                        }
                    }

                    // The tvPraiseMyNote view appears only on the user's own notes. The negated
                    // value later makes tvConcerpt clickable only on other users' notes.
                    praiseMyNoteVisibility = ((isMyNote) ? (View.VISIBLE) : (View.GONE));
                    notMyNote = !isMyNote;
                }
                if ((dirtyFlags & 0x200401l) != 0) {
                        if (noteItem != null) {
                            content = noteItem.getContent();
                            contentContext = noteItem.getContext();
                        }
                    // Runs even when noteItem is null, in which case both the context and the
                    // content passed to LinkUtil are null.
                    contentText = LinkUtil.getUrlLinkHighLight(contentContext, content);
                }
                if ((dirtyFlags & 0x200041l) != 0) {
                        if (noteItem != null) {
                            displayName = noteItem.getDisplayName();
                        }
                }
                if ((dirtyFlags & 0x200021l) != 0) {
                        if (noteItem != null) {
                            isFromAllNote = noteItem.isFromAllNote();
                        }
                    if((dirtyFlags & 0x200021l) != 0) {
                        if(isFromAllNote) {
                                dirtyFlags |= 0x8000000000l;
                                dirtyFlags |= 0x20000000000l;
                                dirtyFlags |= 0x80000000000l;
                                dirtyFlags |= 0x200000000000l;
                        }
                        else {
                                dirtyFlags |= 0x4000000000l;
                                dirtyFlags |= 0x10000000000l;
                                dirtyFlags |= 0x40000000000l;
                                dirtyFlags |= 0x100000000000l;
                        }
                    }

                    // Each padding is a choice between two dimension resources. When isFromAllNote
                    // is true, tvTargetName gets the all_note left and top paddings and rlBizView
                    // the all_note top padding. When it is false, all three use the my_note
                    // dimensions.
                    allNoteVIEWTargetNamePaddingLeft = ((isFromAllNote) ? (tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_left)) : (tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_left)));
                    allNoteVIEWRlBizViewPaddingTop = ((isFromAllNote) ? (rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_top)) : (rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_top)));
                    allNoteVIEWTargetNamePaddingTop = ((isFromAllNote) ? (tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_top)) : (tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_top)));
                    // In the all-notes case the avatar and the user name are shown. Otherwise both
                    // are GONE.
                    allNoteVisibility = ((isFromAllNote) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x240001l) != 0) {
                        if (noteItem != null) {
                            isMyNoteAndFromExcerpted = noteItem.isMyNoteAndFromExcerpted();
                        }
                    if((dirtyFlags & 0x240001l) != 0) {
                        if(isMyNoteAndFromExcerpted) {
                                dirtyFlags |= 0x800000000l;
                        }
                        else {
                                dirtyFlags |= 0x400000000l;
                        }
                    }

                    fromConcerptVisibility = ((isMyNoteAndFromExcerpted) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x200201l) != 0) {
                        if (noteItem != null) {
                            isOpen = noteItem.isOpen();
                        }
                    if((dirtyFlags & 0x200201l) != 0) {
                        if(isOpen) {
                                dirtyFlags |= 0x200000000l;
                        }
                        else {
                                dirtyFlags |= 0x100000000l;
                        }
                    }

                    // The test is inverted here. An open note hides mboundView6, and a note that
                    // is not open shows it.
                    openIconVisibility = ((isOpen) ? (View.GONE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0x201001l) != 0) {
                        if (noteItem != null) {
                            excerptFromUserName = noteItem.getExcerptFromUserName();
                        }
                }
                if ((dirtyFlags & 0x200001l) != 0) {
                        if (noteItem != null) {
                            avatarUrl = noteItem.getAvatarUrl();
                        }
                }
                if ((dirtyFlags & 0x202001l) != 0) {
                        if (noteItem != null) {
                            isIPraised = noteItem.isIPraised();
                        }
                    if((dirtyFlags & 0x202001l) != 0) {
                        if(isIPraised) {
                                dirtyFlags |= 0x8000000l;
                                dirtyFlags |= 0x20000000l;
                        }
                        else {
                                dirtyFlags |= 0x4000000l;
                                dirtyFlags |= 0x10000000l;
                        }
                    }

                    praiseMyNoteDrawable = ((isIPraised) ? (getDrawableFromResource(tvPraiseMyNote, R.drawable.ele_note_icon_praise_pressed)) : (getDrawableFromResource(tvPraiseMyNote, R.drawable.ele_note_icon_praise_normal)));
                    praiseDrawable = ((isIPraised) ? (getDrawableFromResource(tvPraise, R.drawable.ele_note_icon_praise_pressed)) : (getDrawableFromResource(tvPraise, R.drawable.ele_note_icon_praise_normal)));
                }
                if ((dirtyFlags & 0x200081l) != 0) {
                        if (noteItem != null) {
                            targetName = noteItem.getTargetName();
                        }
                }
                // The outer mask 0x380001 is wider than the color mask 0x280001. That way a
                // 0x100000 change can recompute the icon without touching the color.
                if ((dirtyFlags & 0x380001l) != 0) {
                        if (noteItem != null) {
                            isCanExcerpt = noteItem.getIsCanExcerpt();
                        }
                    if((dirtyFlags & 0x280001l) != 0) {
                        if(isCanExcerpt) {
                                dirtyFlags |= 0x800000l;
                        }
                        else {
                                dirtyFlags |= 0x400000l;
                        }
                    }
                    // When the note can be excerpted, bit 0x800000000000 is added to the local
                    // flags. This triggers the isIExcerpted read further down, because only in
                    // that case is the excerpted or normal icon used.
                    if((dirtyFlags & 0x380001l) != 0) {
                        if(isCanExcerpt) {
                                dirtyFlags |= 0x800000000000l;
                        }
                        else {
                                dirtyFlags |= 0x400000000000l;
                        }
                    }
                    if((dirtyFlags & 0x280001l) != 0) {
                        // Uses color4 for text when excerpting is allowed and color8 when it is
                        // not.
                        concerptTextColor = ((isCanExcerpt) ? (getColorFromResource(tvConcerpt, R.color.color4)) : (getColorFromResource(tvConcerpt, R.color.color8)));
                    }
                }
                if ((dirtyFlags & 0x230001l) != 0) {
                        if (noteItem != null) {
                            noteItemIsExceerptedCountEquals0 = noteItem.isExceerptedCountEquals0();
                        }
                    // When the count is not zero, the bits 0x1000000000 and 0x4000000000000 are
                    // added. The 0x4001000000000 test below then loads the count string. When the
                    // count is zero, that load is skipped.
                    if((dirtyFlags & 0x230001l) != 0) {
                        if(noteItemIsExceerptedCountEquals0) {
                                dirtyFlags |= 0x2000000000l;
                                dirtyFlags |= 0x8000000000000l;
                        }
                        else {
                                dirtyFlags |= 0x1000000000l;
                                dirtyFlags |= 0x4000000000000l;
                        }
                    }
                }
                if ((dirtyFlags & 0x204001l) != 0) {
                        if (noteItem != null) {
                            praiseCount = noteItem.getPraiseText();
                        }
                }
        }
        // This block runs only on bits set earlier in the same pass. For example, a count of zero
        // sets 0x2000000000 and 0x8000000000000, neither of which is in this mask, so excerptCount
        // stays null and is never displayed.
        if ((dirtyFlags & 0x4001000000000l) != 0) {
                if (noteItem != null) {
                    excerptCount = noteItem.getExcerptedCount();
                }
        }
        // Reached only when isCanExcerpt was true in this pass, through bit 0x800000000000.
        if ((dirtyFlags & 0x800000000000l) != 0) {
                if (noteItem != null) {
                    isIExcerpted = noteItem.isIExcerpted();
                }
                if((dirtyFlags & 0x800000000000l) != 0) {
                    if(isIExcerpted) {
                            dirtyFlags |= 0x2000000000000l;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000l;
                    }
                }

                // Picks the pressed excerpt icon if the user has already excerpted the note, and
                // the normal icon otherwise.
                excerptedDrawable = ((isIExcerpted) ? (getDrawableFromResource(tvConcerpt, R.drawable.ele_note_icon_excerpt_pressed)) : (getDrawableFromResource(tvConcerpt, R.drawable.ele_note_icon_excerpt_normal)));
        }
        // Relies on noteItemIsExceerptedCountEquals0 having been computed earlier in this pass
        // under the same 0x230001 mask.
        if ((dirtyFlags & 0x230001l) != 0) {

                // When the count is zero, both count views show the fixed string resource.
                // Otherwise both show the item's excerpted-count text.
                if(noteItemIsExceerptedCountEquals0) {
                        concerptCountAllNote = tvConcerpt.getResources().getString(R.string.ele_note_all_notes_concerpt_count);
                        fromConcerptCountAllNote = tvFromConcerpt.getResources().getString(R.string.ele_note_all_notes_concerpt_count);
                }
                else {
                        concerptCountAllNote = excerptCount;
                        fromConcerptCountAllNote = excerptCount;
                }
        }
        if ((dirtyFlags & 0x380001l) != 0) {

                    // notes that cannot be excerpted get the faded icon
                    concerptDrawable = ((isCanExcerpt) ? (excerptedDrawable) : (getDrawableFromResource(tvConcerpt, R.drawable.ele_note_icon_excerpt_alpha_normal)));
        }
        if ((dirtyFlags & 0x200001l) != 0) {

                // Runs on a new item or on a full rebind, with avatarUrl left null when noteItem
                // is null.
                ImageBindingUtils.bingImage(this.ivNoteListUserAvatar, avatarUrl);
            }
        if ((dirtyFlags & 0x200021l) != 0) {

            this.ivNoteListUserAvatar.setVisibility(allNoteVisibility);
            ViewBindingAdapter.setPaddingTop(this.rlBizView, allNoteVIEWRlBizViewPaddingTop);
            ViewBindingAdapter.setPaddingStart(this.tvTargetName, allNoteVIEWTargetNamePaddingLeft);
            ViewBindingAdapter.setPaddingTop(this.tvTargetName, allNoteVIEWTargetNamePaddingTop);
            this.tvUserName.setVisibility(allNoteVisibility);
        }
        // Listeners are attached only on a full rebind. That is enough because each callback reads
        // mNoteItem, mActionHandler and the praise views at click time.
        if ((dirtyFlags & 0x200000l) != 0) {

            this.llItem.setOnClickListener(mCallback8);
            this.tvPraise.setOnClickListener(mCallback11);
            this.tvPraiseMyNote.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x200201l) != 0) {

            // mboundView6 is the icon whose visibility follows isOpen inversely.
            this.mboundView6.setVisibility(openIconVisibility);
        }
        if ((dirtyFlags & 0x200801l) != 0) {

            // mboundView8 is shown only for notes that are from an excerpt, and it holds
            // mboundView9 with the source user's name.
            this.mboundView8.setVisibility(fromExceptedVisibility);
        }
        if ((dirtyFlags & 0x201001l) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, excerptFromUserName);
        }
        if ((dirtyFlags & 0x380001l) != 0) {

            TextViewBindingAdapter.setDrawableStart(this.tvConcerpt, concerptDrawable);
        }
        if ((dirtyFlags & 0x230001l) != 0) {

            TextViewBindingAdapter.setText(this.tvConcerpt, concerptCountAllNote);
            TextViewBindingAdapter.setText(this.tvFromConcerpt, fromConcerptCountAllNote);
        }
        if ((dirtyFlags & 0x280001l) != 0) {

            this.tvConcerpt.setTextColor(concerptTextColor);
        }
        if ((dirtyFlags & 0x208001l) != 0) {

            // Sets the excerpt listener and makes tvConcerpt clickable only when notMyNote is
            // true. Other users' notes can be excerpted by tapping, while the user's own notes are
            // not clickable there.
            ViewBindingAdapter.setOnClick(this.tvConcerpt, mCallback10, notMyNote);
            this.tvPraiseMyNote.setVisibility(praiseMyNoteVisibility);
        }
        if ((dirtyFlags & 0x200401l) != 0) {

            // The text passed in is the SpannableString returned by LinkUtil, not the raw content
            // string.
            TextViewBindingAdapter.setText(this.tvContent, contentText);
        }
        if ((dirtyFlags & 0x240001l) != 0) {

            this.tvFromConcerpt.setVisibility(fromConcerptVisibility);
        }
        if ((dirtyFlags & 0x202001l) != 0) {

            // Both praise views are given the same pressed or normal icon, chosen by isIPraised.
            TextViewBindingAdapter.setDrawableStart(this.tvPraise, praiseDrawable);
            TextViewBindingAdapter.setDrawableStart(this.tvPraiseMyNote, praiseMyNoteDrawable);
        }
        if ((dirtyFlags & 0x204001l) != 0) {

            TextViewBindingAdapter.setText(this.tvPraise, praiseCount);
            // The same praise text goes to both views. The isMyNote block decides whether
            // tvPraiseMyNote is visible.
            TextViewBindingAdapter.setText(this.tvPraiseMyNote, praiseCount);
        }
        if ((dirtyFlags & 0x200081l) != 0) {

            TextViewBindingAdapter.setText(this.tvTargetName, targetName);
        }
        if ((dirtyFlags & 0x200101l) != 0) {

            TextViewBindingAdapter.setText(this.tvUpdateTime, noteItemCreateTime);
        }
        if ((dirtyFlags & 0x200041l) != 0) {

            TextViewBindingAdapter.setText(this.tvUserName, displayName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        // The source id is the one assigned when the listener was constructed. Each case copies
        // the fields to locals first so the null check and the call see the same values.
        switch(sourceId) {
            case 1: {
                // noteItem.jumpToNoteDetail()
                NoteItemViewModel noteItem = mNoteItem;
                // A click on the whole item does nothing when no note item is bound.
                boolean noteItemJavaLangObjectNull = (noteItem) != (null);

                if (noteItemJavaLangObjectNull) {
                    noteItem.jumpToNoteDetail();
                }
                break;
            }
            case 2: {
                // actionHandler.doOrCancelPraise(noteItem, viewPraiseMyNote)
                TextView viewPraiseMyNote = mViewPraiseMyNote;
                NoteItemViewModel noteItem = mNoteItem;
                NotePresenter actionHandler = mActionHandler;
                // Only the presenter is checked for null. The note item and the praise view are
                // passed as they are, and either may be null.
                boolean actionHandlerJavaLangObjectNull = (actionHandler) != (null);

                if (actionHandlerJavaLangObjectNull) {
                    actionHandler.doOrCancelPraise(noteItem, viewPraiseMyNote);
                }
                break;
            }
            case 3: {
                // actionHandler.doNoteExcerpt(noteItem)
                NoteItemViewModel noteItem = mNoteItem;
                NotePresenter actionHandler = mActionHandler;
                // The excerpt click reaches this case only while tvConcerpt is clickable, which
                // happens only when the note is not the user's own.
                boolean actionHandlerJavaLangObjectNull = (actionHandler) != (null);

                if (actionHandlerJavaLangObjectNull) {
                    actionHandler.doNoteExcerpt(noteItem);
                }
                break;
            }
            case 4: {
                // actionHandler.doOrCancelPraise(noteItem, viewPraise)
                TextView viewPraise = mViewPraise;
                NoteItemViewModel noteItem = mNoteItem;
                NotePresenter actionHandler = mActionHandler;
                boolean actionHandlerJavaLangObjectNull = (actionHandler) != (null);

                if (actionHandlerJavaLangObjectNull) {
                    actionHandler.doOrCancelPraise(noteItem, viewPraise);
                }
                break;
            }
        }
    }
    @NonNull
    public static IncludeEleNoteListItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteListItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding. The cast holds because that
        // layout maps to this class.
        return (IncludeEleNoteListItemNoteBinding)DataBindingUtil.inflate(inflater, R.layout.include_ele_note_list_item_note,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeEleNoteListItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteListItemNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the view through bind, which checks the root tag
        // before constructing the binding.
        return bind(inflater.inflate(R.layout.include_ele_note_list_item_note, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeEleNoteListItemNoteBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteListItemNoteBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this exact layout tag. Any other view, or one whose tag was
        // already cleared, throws instead of being bound.
        if (!"layout/include_ele_note_list_item_note_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeEleNoteListItemNoteBinding(bindingComponent, view);
    }
}
