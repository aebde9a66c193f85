/*
 * Lays out a note list as rows: a header when the list is a course tab, one row per loaded note,
 * then at most one status row. A row position becomes a note index by subtracting the header
 * count, and both binding and the notify methods rely on this. addData, replaceData and
 * addNoteAtFirtIndex change the notes, the server total and the status without refreshing the
 * view; clearData, the two notify methods and the show methods refresh it themselves. The setters
 * only hold values that are read at the next bind, and the environment picks the header's study
 * flag and the text shown for an empty list.
 */
package com.nd.ele.android.note.pages.myAndAll;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.base.BaseRecyclerViewAdapter;
import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.databinding.IncludeEleNoteCourseTabListHeaderBinding;
import com.nd.ele.android.note.databinding.IncludeEleNoteListItemNoteBinding;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.pages.myAndAll.all.AllNoteActivity;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记列表的适配器：课程笔记页顶部可有一行头部（当前用户、笔记数、写笔记、写过笔记的人、所有笔记），
 * 然后是笔记，最后一行显示加载中、空、加载失败（点击重试）或没有更多。
 * <p>
 * 环境 enviroment：1 未开始学习（看别人的笔记），2 已开始学习（我的笔记）。
 */
public class NoteAdaptor extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Only equality with ENVIROMENT_STUDY is tested, so any other value is treated as not
     * studying.
     */
    public static final int ENVIROMENT_NOT_STUDY = 1;
    public static final int ENVIROMENT_STUDY = 2;

    /**
     * The view types follow the row order: header first, notes next, status last.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_NOTE = 1;
    private static final int VIEW_TYPE_STATE = 2;

    /**
     * STATE_NONE shows no status row unless all pages are loaded and notes exist, in which case
     * the row shows the no-more text.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_LOAD_FAIL = 3;

    private final Fragment mFragment;
    private final LayoutInflater mInflater;
    /**
     * Notes in display order; note index i is at adapter position i plus headerCount().
     */
    private final List<NoteVo> mNotes = new ArrayList<NoteVo>();
    /**
     * Server total from the last page result, kept in step locally when notes are added or
     * removed.
     */
    private int mPageResultCount;
    private int mState = STATE_NONE;

    private NotePresenter mPresenter;
    private RetryListener mRetryListener;
    private String mBizUrl;
    private String mContextId;
    private String mBizParam;
    private String mBizView;
    private String mTargetId;
    private String mApiVersion;
    private String mCourseAllNoteTitle;
    private String mTriggerEventNamePrefix;
    private String mCurrentUserAvatar;
    private String mCurrentUserDisplayName;
    private List<String> mNoteListUserId;
    private int mCouseNotStartNoteCount;
    private int mEnviroment = ENVIROMENT_NOT_STUDY;
    private boolean mInnerStartAddNote;
    private boolean mInnerShowTargetName;
    private boolean mShowInteriorAddNoteBtn;
    private boolean mFromAllNote;
    private boolean mCourseTabNoteList;
    private boolean mUserNoteLimit;

    public NoteAdaptor(Fragment fragment) {
        mFragment = fragment;
        mInflater = LayoutInflater.from(fragment.getContext());
    }

    /**
     * The header exists only for a course tab list, so every position offset below is 0 or 1.
     */
    private int headerCount() {
        return mCourseTabNoteList ? 1 : 0;
    }

    private boolean hasStateRow() {
        // A status row is needed for an explicit status, or for the no-more text once
        // isNoMorePage() is true and notes were loaded. An empty list with STATE_NONE shows
        // nothing at the end.
        return mState != STATE_NONE || (isNoMorePage() && !mNotes.isEmpty());
    }

    @Override
    public int getItemCount() {
        // Example: a course tab list with 3 notes and the last page loaded gives 1 + 3 + 1 = 5
        // rows, and positions 1 to 3 hold notes 0 to 2.
        return headerCount() + mNotes.size() + (hasStateRow() ? 1 : 0);
    }

    /** 笔记条数 */
    public int getDataSize() {
        return mNotes.size();
    }

    /** 服务端给出的笔记总数 */
    public int getPageResultCount() {
        return mPageResultCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return VIEW_TYPE_HEADER;
        }
        // Anything past the notes is the status row, and getItemCount allows at most one.
        return position - headerCount() < mNotes.size() ? VIEW_TYPE_NOTE : VIEW_TYPE_STATE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderHolder(IncludeEleNoteCourseTabListHeaderBinding.inflate(mInflater, parent, false));
        }
        if (viewType == VIEW_TYPE_NOTE) {
            return new NoteHolder(IncludeEleNoteListItemNoteBinding.inflate(mInflater, parent, false));
        }
        return new StateHolder(mInflater.inflate(R.layout.ele_note_list_state, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which matches the view type created in
        // onCreateViewHolder.
        if (holder instanceof HeaderHolder) {
            bindHeader((HeaderHolder) holder);
        } else if (holder instanceof NoteHolder) {
            bindNote((NoteHolder) holder, mNotes.get(position - headerCount()));
        } else {
            bindState((StateHolder) holder);
        }
    }

    private void bindHeader(HeaderHolder holder) {
        IncludeEleNoteCourseTabListHeaderBinding binding = holder.binding;
        boolean studied = mEnviroment == ENVIROMENT_STUDY;
        binding.setStartStudyYet(studied);
        binding.setShowInteriorAddNoteBtn(mShowInteriorAddNoteBtn);
        binding.setCurrentUserAvatar(mCurrentUserAvatar);
        binding.setCurrentUserDisplayName(mCurrentUserDisplayName);
        binding.setCourseNotStartNoteCount(mCouseNotStartNoteCount);
        // executePendingBindings applies the bound values at once instead of waiting for the next
        // frame.
        binding.executePendingBindings();
        // The holder is reused, so avatars from an earlier bind are removed before one is added
        // per user id; a null list leaves the row empty.
        binding.llNoteUsers.removeAllViews();
        if (mNoteListUserId != null) {
            for (String userId : mNoteListUserId) {
                ImageView avatar = (ImageView) mInflater.inflate(R.layout.ele_note_item_user_avatar, binding.llNoteUsers, false);
                NDAvatarLoader.with(mFragment.getContext()).uid(userId).into(avatar);
                binding.llNoteUsers.addView(avatar);
            }
        }
        binding.tvAddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the add-note page is skipped when CommonUtil.needLogin reports true.
                if (!CommonUtil.needLogin(v.getContext())) {
                    AppFactory.instance().goPage(v.getContext(), addNotePage());
                }
            }
        });
        binding.tvAllNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the all-notes screen for the same target, with the title and business URL
                // taken from the setters.
                AllNoteActivity.launch(v.getContext(), mTargetId, null, mBizUrl, mApiVersion, mCourseAllNoteTitle, mInnerShowTargetName);
            }
        });
    }

    /** 写笔记页（ele-note 组件的 add_note 页） */
    private String addNotePage() {
        // target_id always appears, as an empty value when the id is null. The other text
        // parameters are left out when null, while the two flags are always added as true or
        // false. Each value is percent-encoded with Uri.encode, so the title "a b" is sent as
        // target_name=a%20b.
        StringBuilder url = new StringBuilder("cmp://com.nd.sdp.component.ele-note/add_note?target_id=").append(encode(mTargetId));
        append(url, "target_name", mCourseAllNoteTitle);
        append(url, "biz_url", mBizUrl);
        append(url, "biz_view", mBizView);
        append(url, "biz_param", mBizParam);
        append(url, "context_id", mContextId);
        append(url, "is_user_note_limit", String.valueOf(mUserNoteLimit));
        append(url, "is_inner_show_target_name", String.valueOf(mInnerShowTargetName));
        return url.toString();
    }

    private static void append(StringBuilder url, String key, String value) {
        if (value != null) {
            url.append('&').append(key).append('=').append(encode(value));
        }
    }

    /**
     * Null becomes an empty string, so callers never append the text null.
     */
    private static String encode(String value) {
        return value == null ? "" : android.net.Uri.encode(value);
    }

    private void bindNote(NoteHolder holder, NoteVo note) {
        // A new view model is built for each bind, so per-row state is rebuilt each time from the
        // note and the adapter settings.
        NoteItemViewModel item = new NoteItemViewModel();
        item.setContext(mFragment.getContext());
        item.setContextId(mContextId);
        item.setBizUrl(mBizUrl);
        item.setData(note);
        item.setUserNoteLimit(mUserNoteLimit);
        item.setFromAllNote(mFromAllNote);
        IncludeEleNoteListItemNoteBinding binding = holder.binding;
        binding.setNoteItem(item);
        // The same presenter is set on every row as its action handler.
        binding.setActionHandler(mPresenter);
        // Each row gets references to its two praise text views through the binding.
        binding.setViewPraise(binding.tvPraise);
        binding.setViewPraiseMyNote(binding.tvPraiseMyNote);
        binding.executePendingBindings();
        // The business event fires only when the prefix is not empty and the fragment is attached
        // to an activity. Its name is the prefix followed by the note's business view, and it is
        // given rlBizView and the note's business data.
        if (!TextUtils.isEmpty(mTriggerEventNamePrefix) && mFragment.getActivity() != null) {
            CommonUtil.triggerBizViewEvent(mFragment.getActivity(), mTriggerEventNamePrefix + note.getBizView(),
                    binding.rlBizView, note.getBizData(), null, true);
        }
    }

    private void bindState(StateHolder holder) {
        // The spinner is shown only while loading.
        holder.progress.setVisibility(mState == STATE_LOADING ? View.VISIBLE : View.GONE);
        int text;
        switch (mState) {
            case STATE_LOADING:
                text = R.string.ele_note_loading;
                break;
            case STATE_EMPTY:
                text = mEnviroment == ENVIROMENT_STUDY ? R.string.ele_note_no_my_note : R.string.ele_note_no_data_now;
                break;
            case STATE_LOAD_FAIL:
                text = R.string.ele_note_load_fail_retry;
                break;
            // STATE_NONE reaches here only through the no-more case of hasStateRow.
            default:
                text = R.string.ele_note_no_more;
                break;
        }
        holder.text.setText(text);
        // The listener is reset on every bind because the status row's view is recycled. Only the
        // load-fail text retries, and only if a retry listener is set.
        holder.itemView.setOnClickListener(mState != STATE_LOAD_FAIL ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onRetry();
                }
            }
        });
    }

    public void replaceData(PageResult<NoteVo> data) {
        // Clears first so the new page replaces the list; addData then takes the server total and
        // resets the status.
        mNotes.clear();
        addData(data);
    }

    public void addData(PageResult<NoteVo> data) {
        // The status is cleared even for a null page, so the next bind may drop the loading or
        // failure row.
        mState = STATE_NONE;
        if (data == null) {
            return;
        }
        // The total is taken from the server as given, replacing any local adjustments.
        mPageResultCount = data.getCount();
        if (data.getItems() != null) {
            mNotes.addAll(data.getItems());
        }
    }

    public void clearData() {
        // reset comes from the base adapter; the notes and the total are cleared here before a
        // full refresh.
        reset();
        mNotes.clear();
        mPageResultCount = 0;
        notifyDataSetChanged();
    }

    /** 新写的笔记放在最前 */
    public void addNoteAtFirtIndex(NoteVo note) {
        if (note == null) {
            return;
        }
        // Index 0 places the note right below any header; the total grows by one, but the view is
        // not refreshed here.
        mState = STATE_NONE;
        mNotes.add(0, note);
        mPageResultCount++;
    }

    private int indexOf(NoteVo note) {
        // Notes are matched by id with equals, so a note without an id never matches, and the
        // first note with the same id is used.
        if (note == null || note.getId() == null) {
            return -1;
        }
        for (int i = 0; i < mNotes.size(); i++) {
            if (note.getId().equals(mNotes.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** 换成改过的笔记 */
    public void notifyItemChanged(NoteVo note) {
        int index = indexOf(note);
        if (index >= 0) {
            // If the new note lacks user info, the old note's user info is kept so the row still
            // shows an author.
            if (note.getUserInfoVo() == null) {
                note.setUserInfoVo(mNotes.get(index).getUserInfoVo());
            }
            mNotes.set(index, note);
            // The list index is shifted by the header count to get the adapter position.
            notifyItemChanged(index + headerCount());
        }
    }

    public void notifyItemRemoved(NoteVo note) {
        int index = indexOf(note);
        if (index >= 0) {
            mNotes.remove(index);
            // The total never goes below zero. A full refresh is used because removing the last
            // note can also change the status row.
            mPageResultCount = Math.max(0, mPageResultCount - 1);
            notifyDataSetChanged();
        }
    }

    /**
     * Each show method replaces the status and redraws the whole list, which adds or changes the
     * status row at the end.
     */
    public void showLoading() {
        mState = STATE_LOADING;
        notifyDataSetChanged();
    }

    public void showEmpty() {
        mState = STATE_EMPTY;
        notifyDataSetChanged();
    }

    public void showLoadFail() {
        mState = STATE_LOAD_FAIL;
        notifyDataSetChanged();
    }

    public void setPresenter(NotePresenter presenter) {
        mPresenter = presenter;
    }

    public void setRetryListener(RetryListener retryListener) {
        mRetryListener = retryListener;
    }

    public void setBizUrl(String bizUrl) {
        mBizUrl = bizUrl;
    }

    public void setContextId(String contextId) {
        mContextId = contextId;
    }

    public void setBizParam(String bizParam) {
        mBizParam = bizParam;
    }

    public void setBizView(String bizView) {
        mBizView = bizView;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public void setApiVersion(String apiVersion) {
        mApiVersion = apiVersion;
    }

    public void setmCourseAllNoteTitle(String courseAllNoteTitle) {
        mCourseAllNoteTitle = courseAllNoteTitle;
    }

    public void setTriggerEventNamePrefix(String triggerEventNamePrefix) {
        mTriggerEventNamePrefix = triggerEventNamePrefix;
    }

    public void setmCurrentUserAvatar(String currentUserAvatar) {
        mCurrentUserAvatar = currentUserAvatar;
    }

    public void setmCurrentUserDisplayName(String currentUserDisplayName) {
        mCurrentUserDisplayName = currentUserDisplayName;
    }

    public void setNoteListUserId(List<String> noteListUserId) {
        mNoteListUserId = noteListUserId;
    }

    public void setCouseNotStartNoteCount(int count) {
        mCouseNotStartNoteCount = count;
    }

    public int getEnviroment() {
        return mEnviroment;
    }

    public void setEnviroment(int enviroment) {
        mEnviroment = enviroment;
    }

    public void setInnerStartAddNote(boolean innerStartAddNote) {
        mInnerStartAddNote = innerStartAddNote;
    }

    public void setInnerShowTargetName(boolean innerShowTargetName) {
        mInnerShowTargetName = innerShowTargetName;
    }

    public void setShowInteriorAddNoteBtn(boolean showInteriorAddNoteBtn) {
        mShowInteriorAddNoteBtn = showInteriorAddNoteBtn;
    }

    public void setFromAllNote(boolean fromAllNote) {
        mFromAllNote = fromAllNote;
    }

    public void setCourseTabNoteList(boolean courseTabNoteList) {
        mCourseTabNoteList = courseTabNoteList;
    }

    public void setUserNoteLimit(boolean userNoteLimit) {
        mUserNoteLimit = userNoteLimit;
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final IncludeEleNoteCourseTabListHeaderBinding binding;

        HeaderHolder(IncludeEleNoteCourseTabListHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class NoteHolder extends RecyclerView.ViewHolder {
        final IncludeEleNoteListItemNoteBinding binding;

        NoteHolder(IncludeEleNoteListItemNoteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Looks up the spinner and the text once so bindState can reuse them.
     */
    static class StateHolder extends RecyclerView.ViewHolder {
        final View progress;
        final TextView text;

        StateHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.pb_state);
            text = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }
}
