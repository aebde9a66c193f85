/*
 * Data-binding view model that wraps one NoteVo and derives display state from it and the
 * signed-in user: whether the note is unsaved, mine, open, excerpted, praised or reported too
 * often. Praise and excerpt actions change the flags and counts locally and notify only the bound
 * properties they touch, while setData and notifyPropertyChanged() refresh every binding.
 * mergeData folds a saved Note back in, and jumpToNoteDetail builds a component URL from the note
 * id plus the biz URL, context id and user limit set on this object.
 */
package com.nd.ele.android.note.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.nd.ele.android.note.BR;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.accountclient.UCManager;

/**
 * 一条笔记在列表与详情页中的显示：由笔记和当前用户得出是否我的笔记、是否新增、点赞与摘录状态等。
 */
public class NoteItemViewModel extends BaseObservable {

    /** 被举报到这个次数，我的笔记就不再公开 */
    public static final int REPORT_LIMIT = 4;

    /**
     * Null until setData or mergeData runs; setData never leaves it null. Most getters null-check
     * it, but setContent and the praise and excerpt methods dereference it directly, so data must
     * be set before they are called.
     */
    private NoteVo mData;
    private Context mContext;
    private String mContextId;
    /**
     * Passed to the detail page as is_user_note_limit; setting it refreshes only the userNoteLimit
     * binding.
     */
    private boolean mUserNoteLimit;
    private boolean mFromAllNote;
    private String mBizUrl;

    public NoteVo getData() {
        return mData;
    }

    public void setData(NoteVo data) {
        // A null argument becomes an empty NoteVo, which has no id and so reads as an unsaved
        // note; notifyChange redraws every bound property because all of them derive from mData.
        mData = data == null ? new NoteVo() : data;
        notifyChange();
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public String getContextId() {
        return mContextId;
    }

    public void setContextId(String contextId) {
        mContextId = contextId;
    }

    public void setBizUrl(String bizUrl) {
        mBizUrl = bizUrl;
    }

    @Bindable
    public boolean isUserNoteLimit() {
        return mUserNoteLimit;
    }

    public void setUserNoteLimit(boolean userNoteLimit) {
        mUserNoteLimit = userNoteLimit;
        notifyPropertyChanged(BR.userNoteLimit);
    }

    @Bindable
    public boolean isFromAllNote() {
        return mFromAllNote;
    }

    public void setFromAllNote(boolean fromAllNote) {
        mFromAllNote = fromAllNote;
        notifyPropertyChanged(BR.fromAllNote);
    }

    public String getNoteId() {
        return mData == null ? null : mData.getId();
    }

    /** 还没有保存过的笔记 */
    @Bindable
    public boolean isAddNote() {
        // Both a null id and an empty id count as unsaved.
        return mData == null || TextUtils.isEmpty(mData.getId());
    }

    @Bindable
    public boolean isMyNote() {
        // Compares the numeric author id with the signed-in user's id. An unsaved note is never
        // mine, even though a fresh NoteVo's user id is 0.
        return mData != null && !isAddNote() && mData.getUserId() == UCManager.getInstance().getCurrentUserId();
    }

    @Bindable
    public String getContent() {
        return mData == null ? null : mData.getContent();
    }

    public void setContent(String content) {
        mData.setContent(content);
        notifyPropertyChanged(BR.content);
    }

    @Bindable
    public String getCreateTime() {
        // The update time wins when present, so an edited note shows its last edit rather than its
        // creation time.
        return mData == null ? null : (mData.getUpdateTime() != null ? mData.getUpdateTime() : mData.getCreateTime());
    }

    @Bindable
    public String getDisplayName() {
        if (mData == null) {
            return null;
        }
        UcUserDisplayFacade user = mData.getUserInfoVo();
        // Falls back to the numeric user id as text: no user info, or an empty display name, for
        // user 12345 shows "12345".
        return user != null && !TextUtils.isEmpty(user.getDisplayName()) ? user.getDisplayName() : String.valueOf(mData.getUserId());
    }

    @Bindable
    public String getAvatarUrl() {
        return mData == null || mData.getUserInfoVo() == null ? null : mData.getUserInfoVo().getIcon();
    }

    @Bindable
    public String getTargetName() {
        return mData == null ? null : mData.getTargetName();
    }

    @Bindable
    public boolean isOpen() {
        return mData != null && mData.getOpen();
    }

    @Bindable
    public boolean isIPraised() {
        return mData != null && mData.getiPraised();
    }

    @Bindable
    public boolean isIExcerpted() {
        return mData != null && mData.getiExcerpted();
    }

    @Bindable
    public String getPraiseText() {
        // Text for the praise count; with no data it shows "0".
        return String.valueOf(mData == null ? 0 : mData.getPraiseCount());
    }

    @Bindable
    public String getExcerptedCount() {
        return String.valueOf(mData == null ? 0 : mData.getExcerptCount());
    }

    @Bindable
    public boolean isExceerptedCountEquals0() {
        return mData == null || mData.getExcerptCount() == 0;
    }

    /** 摘录自别人的笔记 */
    @Bindable
    public boolean isFromExcepted() {
        return mData != null && !TextUtils.isEmpty(mData.getExcerptNoteId());
    }

    @Bindable
    public String getExcerptFromUserName() {
        return mData == null ? null : mData.getExcerptFromUserName();
    }

    @Bindable
    public boolean isMyNoteAndFromExcerpted() {
        return isMyNote() && isFromExcepted();
    }

    @Bindable
    public boolean isMyNoteAndReportedMoreThanFour() {
        // At or above the limit: 4 reports with REPORT_LIMIT 4 gives true, 3 gives false. Only
        // evaluated for my note, so mData is non-null here.
        return isMyNote() && mData.getReportCount() >= REPORT_LIMIT;
    }

    /** 正式（审核通过）的笔记 */
    @Bindable
    public boolean getFormalStatus() {
        return mData != null && mData.getFormalStatus();
    }

    /** 别人的笔记才能摘录 */
    @Bindable
    public boolean getIsCanExcerpt() {
        // Only saved notes by another user can be excerpted.
        return mData != null && !isAddNote() && !isMyNote();
    }

    /** 把保存后的笔记并入；null 时不变 */
    public void mergeData(Note note) {
        if (note == null) {
            return;
        }
        if (mData == null) {
            mData = new NoteVo();
        }
        // Id, content, open flag, author and both times are always overwritten, even with null.
        // Bindings are not notified here; call notifyPropertyChanged() afterwards.
        mData.setId(note.getId());
        mData.setContent(note.getContent());
        mData.setOpen(note.getOpen());
        mData.setUserId(note.getUserId());
        mData.setCreateTime(note.getCreateTime());
        mData.setUpdateTime(note.getUpdateTime());
        // Target id and name are kept when the saved note omits them, so a response without target
        // fields does not clear the current target.
        if (note.getTargetId() != null) {
            mData.setTargetId(note.getTargetId());
        }
        if (note.getTargetName() != null) {
            mData.setTargetName(note.getTargetName());
        }
    }

    /** 通知所有绑定的视图刷新 */
    public void notifyPropertyChanged() {
        // No-argument overload that redraws every binding, for use after mergeData or other direct
        // changes to the data.
        notifyChange();
    }

    public void setIPraisedAndUpdateNum(boolean praised) {
        // The count changes only when the flag really flips, so repeating the same value never
        // double counts. Math.max keeps it at zero or above: count 0 plus an unpraise stays 0.
        if (mData.getiPraised() != praised) {
            mData.setiPraised(praised);
            mData.setPraiseCount(Math.max(0, mData.getPraiseCount() + (praised ? 1 : -1)));
        }
        // Both bindings are notified even when nothing changed.
        notifyPropertyChanged(BR.iPraised);
        notifyPropertyChanged(BR.praiseText);
    }

    public void switchIPraisedAndUpdateNum() {
        // Inverts the current praise state and adjusts the count by one.
        setIPraisedAndUpdateNum(!mData.getiPraised());
    }

    public void setIExceptedNum(boolean excerpted) {
        // Same rule as praise: the count moves only on a real change and never drops below 0.
        // Three bindings depend on it, including the equals-zero flag.
        if (mData.getiExcerpted() != excerpted) {
            mData.setiExcerpted(excerpted);
            mData.setExcerptCount(Math.max(0, mData.getExcerptCount() + (excerpted ? 1 : -1)));
        }
        notifyPropertyChanged(BR.iExcerpted);
        notifyPropertyChanged(BR.excerptedCount);
        notifyPropertyChanged(BR.exceerptedCountEquals0);
    }

    /** 摘录：标为已摘录；已摘录过的不再变 */
    public void switchIExceptedAndUpdateUI() {
        // Excerpting also praises a note not yet praised; on a note already excerpted the excerpt
        // count stays as it is.
        setIExceptedNum(true);
        if (!mData.getiPraised()) {
            setIPraisedAndUpdateNum(true);
        }
    }

    /** 打开这条笔记的详情页（ele-note 组件的 edit_note 页） */
    public void jumpToNoteDetail() {
        // Without a context or a saved id there is no page to open.
        if (mContext == null || isAddNote()) {
            return;
        }
        // Query values that may hold reserved characters are URI-encoded; the note id is appended
        // as it is.
        StringBuilder url = new StringBuilder("cmp://com.nd.sdp.component.ele-note/edit_note?note_id=").append(mData.getId());
        if (mBizUrl != null) {
            url.append("&biz_url=").append(android.net.Uri.encode(mBizUrl));
        }
        if (mContextId != null) {
            url.append("&context_id=").append(android.net.Uri.encode(mContextId));
        }
        // Always appended, as "true" or "false".
        url.append("&is_user_note_limit=").append(mUserNoteLimit);
        AppFactory.instance().goPage(mContext, url.toString());
    }
}
