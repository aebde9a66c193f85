/*
 * Binds one NoteItemViewModel to the views of the note-detail fragment layout and keeps them in
 * step as the model reports property changes. setNoteItem registers the model as observable slot
 * 0. onFieldChange turns each reported property id into one bit of mDirtyFlags, and the base class
 * then schedules executeBindings. executeBindings takes and clears those bits under the object
 * lock. It reads only the model properties whose masks match, derives texts, drawables, paddings
 * and visibility constants, and writes them only to the views whose masks match. The static
 * inflate and bind factories build the binding from the ele_note_fragment_note_detail layout, and
 * the constructor ends with invalidateAll so the first pass refreshes every view.
 */
package com.nd.ele.android.note.databinding;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.pages.detail.NoteDetailContract;
import com.nd.ele.android.note.util.LinkUtil;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.ele.android.note.view.stateview.NoteStateView;
import com.nd.hy.android.commons.ui.RoundedImageView;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.sdp.imapp.fix.Hack;

public class EleNoteFragmentNoteDetailBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no
     * included-layout slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view resource ids to binding-array slots 18 to 25 for views that carry an id but no
     * binding tag; the constructor reads those slots by the same indices.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final AppCompatCheckBox cbNoteOpen;

    @NonNull
    public final View dividerVertical;

    @NonNull
    public final CensorTextEditor etNote;

    @NonNull
    public final NoteSimpleHeader header;

    @NonNull
    public final RoundedImageView ivNoteAvatar;

    @NonNull
    public final LinearLayout llExcerpt;

    @NonNull
    public final LinearLayout llInScrollView;

    @NonNull
    public final LinearLayout llPraise;

    /**
     * Private views named only by their slot index are updated by executeBindings but are not
     * exposed as public fields.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    private final TextView mboundView14;

    @NonNull
    private final LinearLayout mboundView15;

    @NonNull
    private final LinearLayout mboundView8;

    @NonNull
    private final TextView mboundView9;

    @NonNull
    public final NoteStateView noteStateView;

    @NonNull
    public final RelativeLayout rlBizView;

    @NonNull
    public final RelativeLayout rlOpenAndPraiseAndLength;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TextView tvContentLength;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvExcerpt;

    @NonNull
    public final TextView tvNoteContent;

    @NonNull
    public final TextView tvNoteUserName;

    @NonNull
    public final TextView tvPraise;

    @NonNull
    public final TextView tvPraiseForEdit;

    @NonNull
    public final TextView tvTargetName;

    @NonNull
    public final TextView tvTime;

    /**
     * Stored and returned by the accessors; executeBindings reads only mNoteItem, not this field.
     */
    @Nullable
    private NoteDetailContract.Presenter mActionHandler;

    @Nullable
    private NoteItemViewModel mNoteItem;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x100000
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 0 to 17 hold views found through their binding tags, and these id-based entries
        // fill the remaining slots up to the 26 that the constructor requests.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 18);
        sViewsWithIds.put(R.id.sv_content, 19);
        sViewsWithIds.put(R.id.ll_in_scroll_view, 20);
        sViewsWithIds.put(R.id.tv_content_length, 21);
        sViewsWithIds.put(R.id.ll_excerpt, 22);
        sViewsWithIds.put(R.id.divider_vertical, 23);
        sViewsWithIds.put(R.id.ll_praise, 24);
        sViewsWithIds.put(R.id.note_state_view, 25);
    }

    public EleNoteFragmentNoteDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument 1 reserves one observable slot, which setNoteItem fills at local
        // field id 0.
        super(bindingComponent, root, 1);
        // The result has 26 entries indexed by binding slot, and each cast below must match the
        // view type declared at that slot in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.cbNoteOpen = (AppCompatCheckBox) bindings[13];
        // Clears the binding tag that mapBindings used to locate the view; the id-only views at
        // slots 18 to 25 are not located by tag, so they are not cleared.
        this.cbNoteOpen.setTag(null);
        this.dividerVertical = (View) bindings[23];
        this.etNote = (CensorTextEditor) bindings[6];
        this.etNote.setTag(null);
        this.header = (NoteSimpleHeader) bindings[18];
        this.ivNoteAvatar = (RoundedImageView) bindings[1];
        this.ivNoteAvatar.setTag(null);
        this.llExcerpt = (LinearLayout) bindings[22];
        this.llInScrollView = (LinearLayout) bindings[20];
        this.llPraise = (LinearLayout) bindings[24];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.noteStateView = (NoteStateView) bindings[25];
        this.rlBizView = (RelativeLayout) bindings[3];
        this.rlBizView.setTag(null);
        this.rlOpenAndPraiseAndLength = (RelativeLayout) bindings[11];
        this.rlOpenAndPraiseAndLength.setTag(null);
        this.svContent = (ScrollView) bindings[19];
        this.tvContentLength = (TextView) bindings[21];
        this.tvCreateTime = (TextView) bindings[10];
        this.tvCreateTime.setTag(null);
        this.tvExcerpt = (TextView) bindings[16];
        this.tvExcerpt.setTag(null);
        this.tvNoteContent = (TextView) bindings[7];
        this.tvNoteContent.setTag(null);
        this.tvNoteUserName = (TextView) bindings[2];
        this.tvNoteUserName.setTag(null);
        this.tvPraise = (TextView) bindings[17];
        this.tvPraise.setTag(null);
        this.tvPraiseForEdit = (TextView) bindings[12];
        this.tvPraiseForEdit.setTag(null);
        this.tvTargetName = (TextView) bindings[4];
        this.tvTargetName.setTag(null);
        this.tvTime = (TextView) bindings[5];
        this.tvTime.setTag(null);
        // Tags the root view with this binding, which the library uses to find an existing binding
        // for the view later.
        setRootTag(root);
        // Marks every view as needing a refresh, so the first executeBindings pass fills all views
        // even before a model is set.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Replaces the flags with the single bit 0x100000, which every view-update mask in
     * executeBindings contains, so the next pass rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any flag bit still set means a rebind is pending; executeBindings resets the flags to
        // zero as it starts.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setNoteItem((NoteItemViewModel) variable);
        }
        else if (1 == variableId) {
            setActionHandler((NoteDetailContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the change listener to the new model in slot 0, or only removes it
     * when the model is null. Bit 0x1 is part of every view-update mask, so replacing the model
     * refreshes all views. notifyPropertyChanged(33) tells this binding's own observers that the
     * variable changed.
     */
    public void setNoteItem(@Nullable NoteItemViewModel NoteItem) {
        updateRegistration(0, NoteItem);
        this.mNoteItem = NoteItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Nullable
    public NoteItemViewModel getNoteItem() {
        return mNoteItem;
    }

    /**
     * Only stores the presenter; no dirty bit is set and no rebind is requested.
     */
    public void setActionHandler(@Nullable NoteDetailContract.Presenter ActionHandler) {
        this.mActionHandler = ActionHandler;
    }
    @Nullable
    public NoteDetailContract.Presenter getActionHandler() {
        return mActionHandler;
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
     * Each property id sets one bit whose only effect is that the matching masks in
     * executeBindings refresh just the views that depend on it. For example, id 29 sets 0x4, which
     * is in mask 0x10000d (myNote reads) and 0x100005 (editor and content visibility). Id 0 sets
     * 0x1, which makes every mask match. Unknown ids return false, so no rebind happens.
     */
    private boolean onChangeNoteItem(NoteItemViewModel NoteItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            // Id 43 sets bit 0x10000, which only joins mask 0x118001, the one controlling
            // cbNoteOpen visibility.
            return true;
        }
        else if (fieldId == 43) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized (this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies then clears the flags under the lock, so a change reported while this pass runs
        // sets fresh bits and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The defaults below are what a null model produces, for example myNote false, so the
        // editor is disabled and hidden and the read-only content text is shown.
        float noteItemFromAllNoteRlBizViewAndroidDimenEleNoteBizViewAllNotePaddingLeftRlBizViewAndroidDimenEleNoteBizViewMyNotePaddingLeft = 0f;
        NoteItemViewModel noteItem = mNoteItem;
        boolean noteItemAddNote = false;
        int noteItemMyNoteViewVISIBLEViewGONE = 0;
        Drawable noteItemIPraisedTvPraiseForEditAndroidDrawableEleNoteIconPraisePressedTvPraiseForEditAndroidDrawableEleNoteIconPraiseNormal = null;
        String noteItemCreateTime = null;
        boolean noteItemMyNoteAndReportedMoreThanFour = false;
        boolean noteItemFormalStatus = false;
        boolean noteItemFromExcepted = false;
        Drawable noteItemIPraisedTvPraiseAndroidDrawableEleNoteIconPraisePressedTvPraiseAndroidDrawableEleNoteIconPraiseNormal = null;
        boolean noteItemMyNote = false;
        String noteItemExceerptedCountEquals0TvExcerptAndroidStringEleNoteAllNotesConcerptCountNoteItemExcerptedCount = null;
        String noteItemContent = null;
        SpannableString linkUtilGetUrlLinkNoteItemGetContextNoteItemContent = null;
        String noteItemDisplayName = null;
        int noteItemMyNoteViewGONEViewVISIBLE = 0;
        int noteItemFromExceptedViewVISIBLEViewGONE = 0;
        boolean noteItemFromAllNote = false;
        int noteItemFormalStatusViewVISIBLEViewGONE = 0;
        Context noteItemGetContext = null;
        boolean noteItemOpen = false;
        int noteItemMyNoteBooleanTrueNoteItemAddNoteViewGONEViewVISIBLE = 0;
        float noteItemFromAllNoteTvTargetNameAndroidDimenEleNoteBizViewAllNotePaddingLeftTvTargetNameAndroidDimenEleNoteBizViewMyNotePaddingLeft = 0f;
        String noteItemExcerptedCount = null;
        String noteItemExcerptFromUserName = null;
        int noteItemMyNoteAndReportedMoreThanFourBooleanTrueNoteItemIsUserNoteLimitViewGONEViewVISIBLE = 0;
        boolean noteItemIPraised = false;
        boolean noteItemIExcerpted = false;
        float noteItemFromAllNoteRlBizViewAndroidDimenEleNoteBizViewAllNotePaddingTopRlBizViewAndroidDimenEleNoteBizViewMyNotePaddingTop = 0f;
        String noteItemTargetName = null;
        float noteItemFromAllNoteTvTargetNameAndroidDimenEleNoteBizViewAllNotePaddingTopTvTargetNameAndroidDimenEleNoteBizViewMyNotePaddingTop = 0f;
        boolean noteItemExceerptedCountEquals0 = false;
        String noteItemPraiseText = null;
        Drawable noteItemIExcerptedTvExcerptAndroidDrawableEleNoteIconExcerptPressedTvExcerptAndroidDrawableEleNoteIconExcerptNormal = null;
        boolean noteItemIsUserNoteLimit = false;
        int noteItemAddNoteViewINVISIBLEViewVISIBLE = 0;
        int noteItemMyNoteAndReportedMoreThanFourViewVISIBLEViewGONE = 0;

        // 0x1ffffd covers every bit from 0x1 through 0x100000 except 0x2, so a pass with none of
        // those bits set skips all model reads.
        if ((dirtyFlags & 0x1ffffdL) != 0) {
            if ((dirtyFlags & 0x100009L) != 0) {
                if (noteItem != null) {
                    // read noteItem.addNote
                    noteItemAddNote = noteItem.isAddNote();
                }
                // The branch bits set here and in similar blocks only record the outcome on the
                // local copy; this block's own visibility result does not depend on them.
                if ((dirtyFlags & 0x100009L) != 0) {
                    if (noteItemAddNote) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }
                }
                // INVISIBLE rather than GONE keeps the praise-for-edit space in the layout when
                // addNote is true.
                noteItemAddNoteViewINVISIBLEViewVISIBLE = ((noteItemAddNote) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x100081L) != 0) {
                if (noteItem != null) {
                    // read noteItem.createTime
                    noteItemCreateTime = noteItem.getCreateTime();
                }
            }
            // This mask also includes 0x10000, so a change to the user-note-limit property
            // re-reads this flag too, because the two combine into cbNoteOpen's visibility.
            if ((dirtyFlags & 0x118001L) != 0) {
                if (noteItem != null) {
                    // read noteItem.myNoteAndReportedMoreThanFour
                    noteItemMyNoteAndReportedMoreThanFour = noteItem.isMyNoteAndReportedMoreThanFour();
                }
                if ((dirtyFlags & 0x118001L) != 0) {
                    if (noteItemMyNoteAndReportedMoreThanFour) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            // A false result sets 0x2000000, which is the only trigger for reading
                            // isUserNoteLimit later; when this flag is true that second read is
                            // skipped.
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x108001L) != 0) {
                    if (noteItemMyNoteAndReportedMoreThanFour) {
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000000L;
                    }
                }
                if ((dirtyFlags & 0x108001L) != 0) {
                        noteItemMyNoteAndReportedMoreThanFourViewVISIBLEViewGONE = ((noteItemMyNoteAndReportedMoreThanFour) ? (View.VISIBLE) : (View.GONE));
                }
            }
            if ((dirtyFlags & 0x100101L) != 0) {
                if (noteItem != null) {
                    // read noteItem.formalStatus
                    noteItemFormalStatus = noteItem.getFormalStatus();
                }
                if ((dirtyFlags & 0x100101L) != 0) {
                    if (noteItemFormalStatus) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                noteItemFormalStatusViewVISIBLEViewGONE = ((noteItemFormalStatus) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x100401L) != 0) {
                if (noteItem != null) {
                    // read noteItem.fromExcepted
                    noteItemFromExcepted = noteItem.isFromExcepted();
                }
                if ((dirtyFlags & 0x100401L) != 0) {
                    if (noteItemFromExcepted) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                noteItemFromExceptedViewVISIBLEViewGONE = ((noteItemFromExcepted) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x10000dL) != 0) {
                if (noteItem != null) {
                    // read noteItem.myNote
                    noteItemMyNote = noteItem.isMyNote();
                }
                // Sets the branch bits; 0x800000000 marks myNote false, and later on that bit
                // causes addNote to be read.
                if ((dirtyFlags & 0x100005L) != 0) {
                    if (noteItemMyNote) {
                            dirtyFlags |= 0x1000000L | 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L | 0x200000000L;
                    }
                }
                // Mask 0x10000d also includes 0x8, so a change to addNote re-reads myNote, because
                // the avatar and user-name visibility depend on both.
                if ((dirtyFlags & 0x10000dL) != 0) {
                    if (noteItemMyNote) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x100005L) != 0) {
                        noteItemMyNoteViewVISIBLEViewGONE = ((noteItemMyNote) ? (View.VISIBLE) : (View.GONE));
                        noteItemMyNoteViewGONEViewVISIBLE = ((noteItemMyNote) ? (View.GONE) : (View.VISIBLE));
                }
            }
            if ((dirtyFlags & 0x100201L) != 0) {
                // With a null model LinkUtil.getUrlLink still runs, receiving a null context and
                // null content.
                if (noteItem != null) {
                    // read noteItem.content
                    noteItemContent = noteItem.getContent();
                    // read noteItem.getContext()
                    noteItemGetContext = noteItem.getContext();
                }
                // read LinkUtil.getUrlLink(noteItem.getContext(), noteItem.content)
                linkUtilGetUrlLinkNoteItemGetContextNoteItemContent = LinkUtil.getUrlLink(noteItemGetContext, noteItemContent);
            }
            if ((dirtyFlags & 0x100011L) != 0) {
                if (noteItem != null) {
                    // read noteItem.displayName
                    noteItemDisplayName = noteItem.getDisplayName();
                }
            }
            if ((dirtyFlags & 0x100021L) != 0) {
                if (noteItem != null) {
                    // read noteItem.fromAllNote
                    noteItemFromAllNote = noteItem.isFromAllNote();
                }
                if ((dirtyFlags & 0x100021L) != 0) {
                    if (noteItemFromAllNote) {
                            // Both branches set four bits that record the choice; the four padding
                            // values are computed directly from the same flag below.
                            dirtyFlags |= 0x400000L | 0x100000000000L | 0x1000000000000L | 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L | 0x80000000000L | 0x800000000000L | 0x2000000000000L;
                    }
                }
                // Example: fromAllNote true gives rlBizView and tvTargetName the all_note padding
                // dimensions, and false gives the my_note ones. Each value is read in pixels from
                // the view's own resources.
                noteItemFromAllNoteRlBizViewAndroidDimenEleNoteBizViewAllNotePaddingLeftRlBizViewAndroidDimenEleNoteBizViewMyNotePaddingLeft = ((noteItemFromAllNote) ? (rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_left)) : (rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_left)));
                noteItemFromAllNoteTvTargetNameAndroidDimenEleNoteBizViewAllNotePaddingLeftTvTargetNameAndroidDimenEleNoteBizViewMyNotePaddingLeft = ((noteItemFromAllNote) ? (tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_left)) : (tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_left)));
                noteItemFromAllNoteRlBizViewAndroidDimenEleNoteBizViewAllNotePaddingTopRlBizViewAndroidDimenEleNoteBizViewMyNotePaddingTop = ((noteItemFromAllNote) ? (rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_top)) : (rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_top)));
                noteItemFromAllNoteTvTargetNameAndroidDimenEleNoteBizViewAllNotePaddingTopTvTargetNameAndroidDimenEleNoteBizViewMyNotePaddingTop = ((noteItemFromAllNote) ? (tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_top)) : (tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_top)));
            }
            if ((dirtyFlags & 0x104001L) != 0) {
                if (noteItem != null) {
                    // read noteItem.open
                    noteItemOpen = noteItem.isOpen();
                }
            }
            if ((dirtyFlags & 0x100801L) != 0) {
                if (noteItem != null) {
                    // read noteItem.excerptFromUserName
                    noteItemExcerptFromUserName = noteItem.getExcerptFromUserName();
                }
            }
            if ((dirtyFlags & 0x101001L) != 0) {
                if (noteItem != null) {
                    // read noteItem.iPraised
                    noteItemIPraised = noteItem.isIPraised();
                }
                if ((dirtyFlags & 0x101001L) != 0) {
                    if (noteItemIPraised) {
                            dirtyFlags |= 0x10000000L | 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L | 0x20000000L;
                    }
                }
                // The same praised flag selects the pressed or normal icon separately for each
                // view, because each drawable is loaded through that view's own resources.
                noteItemIPraisedTvPraiseForEditAndroidDrawableEleNoteIconPraisePressedTvPraiseForEditAndroidDrawableEleNoteIconPraiseNormal = ((noteItemIPraised) ? (getDrawableFromResource(tvPraiseForEdit, R.drawable.ele_note_icon_praise_pressed)) : (getDrawableFromResource(tvPraiseForEdit, R.drawable.ele_note_icon_praise_normal)));
                noteItemIPraisedTvPraiseAndroidDrawableEleNoteIconPraisePressedTvPraiseAndroidDrawableEleNoteIconPraiseNormal = ((noteItemIPraised) ? (getDrawableFromResource(tvPraise, R.drawable.ele_note_icon_praise_pressed)) : (getDrawableFromResource(tvPraise, R.drawable.ele_note_icon_praise_normal)));
            }
            if ((dirtyFlags & 0x120001L) != 0) {
                if (noteItem != null) {
                    // read noteItem.iExcerpted
                    noteItemIExcerpted = noteItem.isIExcerpted();
                }
                if ((dirtyFlags & 0x120001L) != 0) {
                    if (noteItemIExcerpted) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
                }
                noteItemIExcerptedTvExcerptAndroidDrawableEleNoteIconExcerptPressedTvExcerptAndroidDrawableEleNoteIconExcerptNormal = ((noteItemIExcerpted) ? (getDrawableFromResource(tvExcerpt, R.drawable.ele_note_icon_excerpt_pressed)) : (getDrawableFromResource(tvExcerpt, R.drawable.ele_note_icon_excerpt_normal)));
            }
            if ((dirtyFlags & 0x100041L) != 0) {
                if (noteItem != null) {
                    // read noteItem.targetName
                    noteItemTargetName = noteItem.getTargetName();
                }
            }
            // 0x1c0001 includes the excerpted-count bit 0x40000 and the equals-zero bit 0x80000,
            // so a change to either re-reads this flag.
            if ((dirtyFlags & 0x1c0001L) != 0) {
                if (noteItem != null) {
                    // read noteItem.exceerptedCountEquals0
                    noteItemExceerptedCountEquals0 = noteItem.isExceerptedCountEquals0();
                }
                if ((dirtyFlags & 0x1c0001L) != 0) {
                    if (noteItemExceerptedCountEquals0) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            // Bit 0x80000000 marks the non-zero case, and excerptedCount is read
                            // later only in that case.
                            dirtyFlags |= 0x80000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x102001L) != 0) {
                if (noteItem != null) {
                    // read noteItem.praiseText
                    noteItemPraiseText = noteItem.getPraiseText();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x800000000L) != 0) {
            if (noteItem != null) {
                // read noteItem.addNote
                noteItemAddNote = noteItem.isAddNote();
            }
            if ((dirtyFlags & 0x100009L) != 0) {
                if (noteItemAddNote) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
        }
        // Reads the count string only when it will be shown, that is when the equals-zero flag was
        // false.
        if ((dirtyFlags & 0x80000000L) != 0) {
            if (noteItem != null) {
                // read noteItem.excerptedCount
                noteItemExcerptedCount = noteItem.getExcerptedCount();
            }
        }
        // Runs only when myNoteAndReportedMoreThanFour was false, because a true value already
        // hides the checkbox.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (noteItem != null) {
                // read noteItem.isUserNoteLimit()
                noteItemIsUserNoteLimit = noteItem.isUserNoteLimit();
            }
        }

        if ((dirtyFlags & 0x118001L) != 0) {
            // Evaluates (a ? true : b), which is a logical OR: for example a false and
            // isUserNoteLimit true gives true, so cbNoteOpen becomes GONE.
            boolean noteItemMyNoteAndReportedMoreThanFourBooleanTrueNoteItemIsUserNoteLimit = ((noteItemMyNoteAndReportedMoreThanFour) ? (true) : (noteItemIsUserNoteLimit));
            if ((dirtyFlags & 0x118001L) != 0) {
                if (noteItemMyNoteAndReportedMoreThanFourBooleanTrueNoteItemIsUserNoteLimit) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
            noteItemMyNoteAndReportedMoreThanFourBooleanTrueNoteItemIsUserNoteLimitViewGONEViewVISIBLE = ((noteItemMyNoteAndReportedMoreThanFourBooleanTrueNoteItemIsUserNoteLimit) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x1c0001L) != 0) {
                // When the count equals zero, tvExcerpt shows the fixed
                // ele_note_all_notes_concerpt_count string; otherwise it shows the count text read
                // above.
                noteItemExceerptedCountEquals0TvExcerptAndroidStringEleNoteAllNotesConcerptCountNoteItemExcerptedCount = ((noteItemExceerptedCountEquals0) ? (tvExcerpt.getResources().getString(R.string.ele_note_all_notes_concerpt_count)) : (noteItemExcerptedCount));
        }
        if ((dirtyFlags & 0x10000dL) != 0) {
            // Evaluates myNote OR addNote: for example myNote false and addNote true hides the
            // avatar and user name, and both false shows them.
            boolean noteItemMyNoteBooleanTrueNoteItemAddNote = ((noteItemMyNote) ? (true) : (noteItemAddNote));
            if ((dirtyFlags & 0x10000dL) != 0) {
                if (noteItemMyNoteBooleanTrueNoteItemAddNote) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
            noteItemMyNoteBooleanTrueNoteItemAddNoteViewGONEViewVISIBLE = ((noteItemMyNoteBooleanTrueNoteItemAddNote) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished

        if ((dirtyFlags & 0x104001L) != 0) {
            // Runs when either the model or its open property changed, so the checkbox state
            // follows the model.
            CompoundButtonBindingAdapter.setChecked(cbNoteOpen, noteItemOpen);
        }
        if ((dirtyFlags & 0x118001L) != 0) {
            cbNoteOpen.setVisibility(noteItemMyNoteAndReportedMoreThanFourBooleanTrueNoteItemIsUserNoteLimitViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x100005L) != 0) {
            // For myNote true the editor is enabled and shown together with the open, praise and
            // length row, while the read-only content text and mboundView15 are hidden; myNote
            // false reverses all of this.
            etNote.setEnabled(noteItemMyNote);
            etNote.setVisibility(noteItemMyNoteViewVISIBLEViewGONE);
            mboundView15.setVisibility(noteItemMyNoteViewGONEViewVISIBLE);
            rlOpenAndPraiseAndLength.setVisibility(noteItemMyNoteViewVISIBLEViewGONE);
            tvNoteContent.setVisibility(noteItemMyNoteViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x100201L) != 0) {
            // The editor gets the raw content, and the read-only view gets the SpannableString
            // from LinkUtil, so each mode has its own text.
            TextViewBindingAdapter.setText(etNote, noteItemContent);
            TextViewBindingAdapter.setText(tvNoteContent, linkUtilGetUrlLinkNoteItemGetContextNoteItemContent);
        }
        if ((dirtyFlags & 0x10000dL) != 0) {
            ivNoteAvatar.setVisibility(noteItemMyNoteBooleanTrueNoteItemAddNoteViewGONEViewVISIBLE);
            tvNoteUserName.setVisibility(noteItemMyNoteBooleanTrueNoteItemAddNoteViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x108001L) != 0) {
            mboundView14.setVisibility(noteItemMyNoteAndReportedMoreThanFourViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x100401L) != 0) {
            mboundView8.setVisibility(noteItemFromExceptedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x100801L) != 0) {
            // Changes to excerptFromUserName only rewrite this text; its container's visibility is
            // driven separately by the fromExcepted flag above.
            TextViewBindingAdapter.setText(mboundView9, noteItemExcerptFromUserName);
        }
        if ((dirtyFlags & 0x100021L) != 0) {
            // The padding adapters take float values, and the earlier step produced those values
            // through getDimension.
            ViewBindingAdapter.setPaddingStart(rlBizView, noteItemFromAllNoteRlBizViewAndroidDimenEleNoteBizViewAllNotePaddingLeftRlBizViewAndroidDimenEleNoteBizViewMyNotePaddingLeft);
            ViewBindingAdapter.setPaddingTop(rlBizView, noteItemFromAllNoteRlBizViewAndroidDimenEleNoteBizViewAllNotePaddingTopRlBizViewAndroidDimenEleNoteBizViewMyNotePaddingTop);
            ViewBindingAdapter.setPaddingStart(tvTargetName, noteItemFromAllNoteTvTargetNameAndroidDimenEleNoteBizViewAllNotePaddingLeftTvTargetNameAndroidDimenEleNoteBizViewMyNotePaddingLeft);
            ViewBindingAdapter.setPaddingTop(tvTargetName, noteItemFromAllNoteTvTargetNameAndroidDimenEleNoteBizViewAllNotePaddingTopTvTargetNameAndroidDimenEleNoteBizViewMyNotePaddingTop);
        }
        if ((dirtyFlags & 0x100081L) != 0) {
            // The same createTime string goes to two views; tvTime is additionally shown or hidden
            // by formalStatus below.
            TextViewBindingAdapter.setText(tvCreateTime, noteItemCreateTime);
            TextViewBindingAdapter.setText(tvTime, noteItemCreateTime);
        }
        if ((dirtyFlags & 0x120001L) != 0) {
            TextViewBindingAdapter.setDrawableStart(tvExcerpt, noteItemIExcerptedTvExcerptAndroidDrawableEleNoteIconExcerptPressedTvExcerptAndroidDrawableEleNoteIconExcerptNormal);
        }
        if ((dirtyFlags & 0x1c0001L) != 0) {
            TextViewBindingAdapter.setText(tvExcerpt, noteItemExceerptedCountEquals0TvExcerptAndroidStringEleNoteAllNotesConcerptCountNoteItemExcerptedCount);
        }
        if ((dirtyFlags & 0x100011L) != 0) {
            TextViewBindingAdapter.setText(tvNoteUserName, noteItemDisplayName);
        }
        // Both praise views get their start drawable from the praised flag, under the same mask.
        if ((dirtyFlags & 0x101001L) != 0) {
            TextViewBindingAdapter.setDrawableStart(tvPraise, noteItemIPraisedTvPraiseAndroidDrawableEleNoteIconPraisePressedTvPraiseAndroidDrawableEleNoteIconPraiseNormal);
            TextViewBindingAdapter.setDrawableStart(tvPraiseForEdit, noteItemIPraisedTvPraiseForEditAndroidDrawableEleNoteIconPraisePressedTvPraiseForEditAndroidDrawableEleNoteIconPraiseNormal);
        }
        if ((dirtyFlags & 0x102001L) != 0) {
            TextViewBindingAdapter.setText(tvPraise, noteItemPraiseText);
            TextViewBindingAdapter.setText(tvPraiseForEdit, noteItemPraiseText);
        }
        if ((dirtyFlags & 0x100009L) != 0) {
            // Uses the INVISIBLE-or-VISIBLE value, so hiding this view does not shift its
            // neighbours.
            tvPraiseForEdit.setVisibility(noteItemAddNoteViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x100041L) != 0) {
            TextViewBindingAdapter.setText(tvTargetName, noteItemTargetName);
        }
        if ((dirtyFlags & 0x100101L) != 0) {
            tvTime.setVisibility(noteItemFormalStatusViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static EleNoteFragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EleNoteFragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<EleNoteFragmentNoteDetailBinding>inflate(inflater, R.layout.ele_note_fragment_note_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EleNoteFragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view, so the root's layout parameters come from no container
        // until the caller attaches it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EleNoteFragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, and bind then checks the root tag before wrapping it.
        return bind(inflater.inflate(R.layout.ele_note_fragment_note_detail, null, false), bindingComponent);
    }
    @NonNull
    public static EleNoteFragmentNoteDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EleNoteFragmentNoteDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag matches this layout's binding tag is accepted; any other view,
        // including one whose tag is null, throws a RuntimeException naming the tag it found.
        if (!"layout/ele_note_fragment_note_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EleNoteFragmentNoteDetailBinding(bindingComponent, view);
    }
}
