/*
 * Runs a keyword search over notes and shows the results as a paged list. The search action hands
 * the trimmed keyword to the presenter, which calls back `showAllNotes` or `showNetError`. The
 * adapter holds the rows, the current page and the refreshing and no-more-page flags; when
 * scrolling stops at the last row, the next page is requested. A bus receiver, registered in
 * `afterCreate` and removed in `onDestroyView`, keeps rows in step with note edits and deletions
 * posted elsewhere, including by the presenter's praise handling.
 */
package com.nd.ele.android.note.pages.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.pages.myAndAll.NoteAdaptor;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CloudAltasUtils;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.MaxToastInputFilter;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.ele.android.note.view.stateview.NoteStateView;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class NoteSearchFragment extends BaseFragment implements NoteSearchContract.View {
    /**
     * The keys on these three fields match the ones `newInstance` puts into the arguments bundle.
     */
    @Restore("target_id")
    private String mTargetId;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("APIVersion")
    private String mApiVersion;
    private NoteAdaptor mAdaptor;
    private EditText mEtInput;
    private TextView mTvCancel;
    private RecyclerView mRecyclerView;
    private NoteSearchContract.Presenter mPresenter;
    private NoteStateView mNoteStateView;
    /**
     * Adapter position of the last visible row. It is updated while scrolling and read again in
     * `checkIfNeedToLoadMore`.
     */
    private int lastVisibleItem;
    /**
     * Rows requested per page; a page shorter than this marks the end of the results.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Character limit enforced by the input filter in `initViews`.
     */
    private final int MAX_INPUT = 50;

    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String eventId, Object originObj) {
            // Drops events that arrive before `initViews` has built the adapter, and drops
            // payloads that are not a `NoteEvent`.
            if (mAdaptor == null || originObj == null || !(originObj instanceof NoteEvent)) {
                return;
            }

            NoteEvent noteEvent = (NoteEvent)originObj;
            if ("ele_note_cmp.edit_note".equals(noteEvent.getType())) {
                mAdaptor.notifyItemChanged(noteEvent.getNote());
            } else if ("ele_note_cmp.del_note".equals(noteEvent.getType())) {
                // A removal can empty the list, so which of the list and the state view is visible
                // is decided again here.
                mAdaptor.notifyItemRemoved(noteEvent.getNote());
                showRecyclerViewOrStateView();
                // The load-more check runs 500 ms later instead of at once, so the last visible
                // position is read once the removed row is gone and a short list can pull in the
                // next page.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkIfNeedToLoadMore();
                    }
                }, 500);
            }

        }
    };

    public static NoteSearchFragment newInstance(String targetId, String bizUrl, String apiVersion) {
        NoteSearchFragment fragment = new NoteSearchFragment();
        Bundle args = new Bundle();
        args.putString("target_id", targetId);
        args.putString("biz_url", bizUrl);
        args.putString("APIVersion", apiVersion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_search;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before `super` stops bus events from reaching a fragment whose views are
        // being torn down.
        EventBus.unregisterReceiver(mEventReceiver);
        super.onDestroyView();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // The presenter is built before `initViews` because the adapter is handed this presenter
        // there.
        mPresenter =
                new NoteSearchPresenter(this.getContext(), this, transformSchedulers(), getDataLayer()
                        .getGateWayService(), getDataLayer().getNoteService(), mTargetId, mApiVersion);

        initViews();
        EventBus.registerReceiver(mEventReceiver, "ele_note_cmp.EVENT_NOTE_CHANGE");
    }

    private void initViews() {
        mEtInput = (EditText)findView(R.id.et_input);
        InputFilter[] filters = {new MaxToastInputFilter(getContext(), MAX_INPUT)};
        mEtInput.setFilters(filters);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts action id 0, the search action, or 100.
                if (actionId == 0 || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 100) {
                    // When a key event is present, only its down action counts, so one Enter press
                    // does not search twice.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // The list is cleared even when the keyword is blank, so a blank search
                        // leaves the screen empty without sending a request.
                        mAdaptor.clearData();
                        String keyWord = mEtInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(keyWord)) {
                            mPresenter.setKeyWord(keyWord);
                            mPresenter.fetchNotes();
                            Map<String, String> map = new HashMap<>();
                            map.put("op_time", CommonUtil.getCurrentDateTimeStr());
                            map.put("search", keyWord);
                            CloudAltasUtils.onEvent("e101_note_search", map);
                            CloudAltasManager.allNotesSearchClick(keyWord);
                        }
                    }
                }

                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });
        mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtInput.setImeActionLabel(getString(R.string.ele_note_search), EditorInfo.IME_ACTION_SEARCH);
        mEtInput.requestFocus();
        AndroidUtil.hideIME(getActivity(), false);

        mTvCancel = (TextView)findView(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        mRecyclerView = (RecyclerView)findView(R.id.rv);
        mNoteStateView = (NoteStateView)findView(R.id.note_state_view);
        mNoteStateView.setEmptyDefaultImage(R.drawable.ele_note_icon_no_data);
        mNoteStateView.setEmptyTipString1(getResources().getString(R.string.ele_note_no_data_now));
        mAdaptor = new NoteAdaptor(this);

        mAdaptor.setBizUrl(mBizUrl);
        mAdaptor.setPresenter(mPresenter);
        mAdaptor.setTriggerEventNamePrefix("note_search_biz_view_");
        mAdaptor.setFromAllNote(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdaptor);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager =
                            (LinearLayoutManager)recyclerView.getLayoutManager();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The load-more check runs only when scrolling comes to rest, not on every scroll
                // step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkIfNeedToLoadMore();
                }
            }
        });
        ImageView ivClear = (ImageView)findView(R.id.iv_clear);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text leaves both the current results and the presenter's keyword
                // unchanged.
                mEtInput.setText("");
            }
        });
    }

    /**
     * Asks for the next page when the last row is visible, unless the end has been reached or a
     * request is already running. With 10 rows and the last visible position at 9, 9+1 equals 10,
     * so a fetch starts. With no rows, the position is -1 and -1+1 equals 0, which also passes.
     */
    private void checkIfNeedToLoadMore() {
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            lastVisibleItem =
                    ((LinearLayoutManager)mRecyclerView.getLayoutManager())
                            .findLastVisibleItemPosition();
        }
        if (((lastVisibleItem + 1) == mAdaptor.getItemCount() || mAdaptor
                .getItemCount() <= lastVisibleItem) && !mAdaptor.isNoMorePage()
                && !mAdaptor.isRefreshing()) {
            // Set before fetching so that repeated scroll stops or delete events do not send
            // duplicate requests. It is cleared in `showAllNotes` or `showNetError`.
            mAdaptor.setRefreshing(true);
            mPresenter.fetchNotes();
        }
    }

    @Override
    public void showNetError(Throwable throwable) {
        ToastUtils.display(getContext(), throwable.getMessage());
        // Clearing the flag lets a later scroll retry the failed page.
        mAdaptor.setRefreshing(false);
        showRecyclerViewOrStateView();
    }

    private void showRecyclerViewOrStateView() {
        if (mAdaptor.getItemCount() == 0) {
            mNoteStateView.showEmpty();
            mRecyclerView.setVisibility(View.INVISIBLE);
            mNoteStateView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The page counter is advanced on every response. The no-more flag is set when the page is
     * short, for example 7 rows against a page size of 10, or when the adapter's page result count
     * equals `PAGE_SIZE`. An empty result puts focus back on the input and shows a toast.
     * `replaceOrAdd` is true for page 0, so a new search replaces the rows and later pages are
     * appended.
     */
    @Override
    public void showAllNotes(PageResult<NoteVo> data, boolean replaceOrAdd) {
        int length = CommonUtil.getPageResultLength(data);
        mAdaptor.addPage();
        mAdaptor.setNoMorePage(length < PAGE_SIZE || mAdaptor.getPageResultCount() == PAGE_SIZE);
        if (length > 0) {
            AndroidUtil.hideIME(getActivity(), true);
        } else {
            mEtInput.requestFocus();
            AndroidUtil.hideIME(getActivity(), false);
            ToastUtils.displayLong(getContext(), getContext().getResources().getString(R.string.ele_note_search_result_null));
        }
        if (replaceOrAdd) {
            mAdaptor.replaceData(data);
        } else {
            mAdaptor.addData(data);
        }
        mAdaptor.notifyDataSetChanged();
        mAdaptor.setRefreshing(false);
        showRecyclerViewOrStateView();
    }

    @Override
    public void showPraise(String noteId) {

    }

    @Override
    public void showCancelPraise(String noteId) {

    }

    @Override
    public void showExcerpt(String noteId) {

    }

    /**
     * The presenter reads this as the page index to request.
     */
    @Override
    public int getPageIndex() {
        return mAdaptor.getCurrentPage();
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * The presenter calls this after each request ends. It does nothing here, so the refreshing
     * flag is reset in `showAllNotes` and `showNetError` instead.
     */
    @Override
    public void setViewStatusCompleted() {

    }
}
