/*
 * Shows the current user's note books as a tab, with pull-to-refresh and paging that loads more
 * when the list is scrolled to its end. The first load is deferred until the tab is selected or
 * the fragment resumes. The `done` flag limits that to one start until a refresh, or until a note
 * add/delete event clears the list and resets the flag. afterCreate reads the arguments, builds
 * the views and the presenter, and registers the event receiver. onDestroyView unregisters that
 * receiver. A header line shows the user's name and note count, and an empty-state view replaces
 * the list when it holds no items.
 */
package com.nd.ele.android.note.pages.myAndAll.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.base.AbsNoteTabFragment;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UcUserDisplayFacade;
import com.nd.ele.android.note.pages.myAndAll.BookAdaptor;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.ele.android.note.view.stateview.NoteStateView;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;

public class MyNoteFragment extends AbsNoteTabFragment implements MyNoteContract.View {

    @Restore("target_id")
    private String mTargetId;
    @Restore("biz_url")
    private String mBizUrl;
    private MyNoteContract.Presenter mPresenter;
    private EuiSwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Used as both the requested page size and the threshold for the no-more-page test in
     * showMyNoteBooks.
     */
    private static final int PAGE_SIZE = 10;
    private BookAdaptor mAdaptor;
    /**
     * Updated on every scroll and read when scrolling goes idle to decide whether to load the next
     * page.
     */
    private int lastVisibleItem;
    private NoteStateView mNoteStateView;
    private TextView mTvUserInfo;
    private String mUserName = "";
    private int mNotesNum;
    /**
     * Records a tab selection that may come before afterCreate, so afterCreate can start loading
     * itself.
     */
    private boolean tabSelected;
    /**
     * True once a load has been started. It is cleared by add/delete events so the next resume or
     * tab selection reloads.
     */
    private boolean done = false;

    public MyNoteFragment() {
    }

    public static MyNoteFragment newInstance(String mTargetId, String mBizUrl) {
        MyNoteFragment fragment = new MyNoteFragment();
        Bundle args = new Bundle();
        args.putString("target_id", mTargetId);
        args.putString("biz_url", mBizUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_my_note;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts at most one load per `done` cycle, and only after afterCreate has created the
        // presenter.
        if (!done) {
            if (mPresenter != null) {
                done = true;
                mSwipeRefreshLayout.setRefreshing(true);
                mPresenter.start();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in afterCreate so the receiver does not outlive the view.
        EventBus.unregisterReceiver(mEventReceiver);
        super.onDestroyView();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        if (getArguments() != null) {
            mTargetId = getArguments().getString("target_id", null);
            mBizUrl = getArguments().getString("biz_url", null);
        }
        initViews();
        EventBus.registerReceiver(mEventReceiver, "ele_note_cmp.EVENT_NOTE_CHANGE");
        mPresenter = new MyNotePresenter(this, transformSchedulers(), getDataLayer().getGateWayService());
        // If the tab was selected before the views existed, the load starts here; otherwise
        // onTabSelected or onResume starts it.
        if (tabSelected) {
            done = true;
            mSwipeRefreshLayout.setRefreshing(true);
            mPresenter.start();
        }
    }

    private void initViews() {
        mTvUserInfo = (TextView) findView(R.id.tv_user_info);
        mSwipeRefreshLayout = (EuiSwipeRefreshLayout) findView(R.id.eui_srl);
        mRecyclerView = (RecyclerView) findView(R.id.rv);
        mNoteStateView = (NoteStateView) findView(R.id.note_state_view);
        mNoteStateView.setEmptyDefaultImage(R.drawable.ele_note_icon_no_data);
        mNoteStateView.setEmptyTipString1(getResources().getString(R.string.ele_note_no_data_now));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdaptor = new BookAdaptor(this);
        mAdaptor.setTriggerEventNamePrefix("my_note_book_biz_view_");
        mAdaptor.setBizUrl(mBizUrl);
        mRecyclerView.setAdapter(mAdaptor);
        mSwipeRefreshLayout.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null) {
                    done = true;
                    // Resetting the adapter page makes getPageIndex return 0 for the reload.
                    mAdaptor.setCurrentPage(0);
                    mPresenter.start();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only LinearLayoutManager offers findLastVisibleItemPosition, so other managers
                // leave the last value in place.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动到最后一个可见的item，下拉刷新
                if ((newState == RecyclerView.SCROLL_STATE_IDLE &&
                        ((lastVisibleItem + 1 == mAdaptor.getItemCount()) || mAdaptor.getItemCount() <= lastVisibleItem))
                        && !mAdaptor.isNoMorePage()
                        && !mAdaptor.isRefreshing()) {
                    //可以刷新了
                    mAdaptor.setRefreshing(true);
                    mSwipeRefreshLayout.setRefreshing(true);
                    mPresenter.fetchMyNoteBooks();
                }
            }
        });
    }

    @Override
    public int getPageIndex() {
        // Returns 0 before the adapter exists.
        return mAdaptor != null ? mAdaptor.getCurrentPage() : 0;
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void showNetError(Throwable t) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdaptor.setRefreshing(false);
        // An empty adapter shows the empty state in place of the list, so a failed first load
        // looks like no data.
        if(mAdaptor.getItemCount()==0) {
            mNoteStateView.setVisibility(View.VISIBLE);
            mNoteStateView.showEmpty();
            mRecyclerView.setVisibility(View.INVISIBLE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateView.setVisibility(View.INVISIBLE);
        }
        showUserInfo(null);
        ToastUtils.display(getContext(), t.getMessage());
    }

    @Override
    public void showMyNotesNum(int num) {
        // Non-positive counts are ignored, leaving the previous count in the header.
        if (num > 0) {
            mNotesNum = num;
            showUserInfo(null);
        }
    }

    @Override
    public void showUserInfo(UcUserDisplayFacade info) {
        // The name changes only when both info and its org info are present; otherwise the last
        // name (initially "") is kept. showUserInfo(null) therefore just redraws the header with
        // the latest count.
        if (info != null && info.getOrgExinfo() != null) {
            mUserName = info.getOrgExinfo().getRealName();
        }
        mTvUserInfo.setText(String.format(getString(R.string.ele_note_user_info), mUserName, String.valueOf(mNotesNum)));
        mTvUserInfo.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMyNoteBooks(PageResult<NoteBookVo> data, boolean replaceOrAdd) {
        int booksNum = CommonUtil.getPageResultLength(data);
        mAdaptor.addPage();
        // A short page ends paging: 7 books < 10 means no more. A full page of 10 continues,
        // unless the adapter's page-result count equals PAGE_SIZE.
        mAdaptor.setNoMorePage(booksNum < PAGE_SIZE || mAdaptor.getPageResultCount() == PAGE_SIZE);
        if (replaceOrAdd) {
            mAdaptor.replaceData(data);
        } else {
            mAdaptor.addData(data);
        }
        mAdaptor.notifyDataSetChanged();
        showUserInfo(null);
        //延时结束刷新动画
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 500);
        mAdaptor.setRefreshing(false);
        if(mAdaptor.getItemCount()==0) {
            mNoteStateView.setVisibility(View.VISIBLE);
            mNoteStateView.showEmpty();
            mRecyclerView.setVisibility(View.INVISIBLE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String getTitle(Context context) {
        return context != null ? context.getResources().getString(R.string.ele_note_tab_my_note) : "";
    }

    @Override
    public void onTabSelected() {
        tabSelected = true;
        // Starts only if afterCreate has already built the presenter; otherwise afterCreate uses
        // tabSelected.
        if (mPresenter != null && !done) {
            done = true;
            mPresenter.start();
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void setViewStatusCompleted() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String eventName, Object value) {
            // Events arriving before the views are built, or with no value, are dropped.
            if (null == mAdaptor)
                return;
            if (null == value)
                return;
            if (value instanceof NoteEvent) {
                NoteEvent event = (NoteEvent) value;

                // Only add and delete events react. They clear the list and reset `done`, so the
                // reload happens on the next resume or tab selection rather than here; other event
                // types, such as edits, are ignored.
                if ("ele_note_cmp.add_note".equals(event.getType())
                        || "ele_note_cmp.del_note".equals(event.getType())) {//新增笔记、删除笔记
                    done = false;
                    mAdaptor.clearData();
                    return;
                }
            }
        }
    };
}
