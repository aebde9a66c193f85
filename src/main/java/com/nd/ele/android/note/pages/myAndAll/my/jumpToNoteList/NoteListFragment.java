/*
 * Hosts a paged, pull-to-refresh list of the notes in one notebook and keeps it in step with note
 * change events. afterCreate reads the notebook id, title, event prefix and biz url from the
 * arguments, builds a NoteListPresenter, wires the views, then starts the first load. The
 * presenter asks this view for the page index (held by the adaptor) and the page size, and later
 * calls showNotes, showNetError and setViewStatusCompleted with the results. A scroll to the last
 * item, or a deletion event, triggers the next page through checkIfNeedToLoadMore. Edit and delete
 * events arriving on the bus update single adaptor items.
 */
package com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.pages.myAndAll.NoteAdaptor;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.ele.android.note.view.stateview.NoteStateView;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.imapp.fix.Hack;

public class NoteListFragment extends BaseFragment implements NoteListContract.View {

    @Restore("note_book_id")
    private String mNoteBookId;

    @Restore("note_book_name")
    private String mNoteBookName;

    @Restore("trigger_event_name_prefix") // 点击列表项时发出的事件前缀
    private String mTriggerEventNamePrefix;

    @Restore("biz_url")
    private String mBizUrl;

    private NoteAdaptor mAdaptor;// 文字笔记适配器

    /**
     * Adapter position of the last visible row, or -1 when none is visible; the scroll listener
     * updates it and checkIfNeedToLoadMore recomputes it before each check.
     */
    private int lastVisibleItem;

    private NoteListContract.Presenter mPresenter;

    private NoteSimpleHeader mHeader;
    private EuiSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Number of notes requested per page; showNotes also uses it to decide whether another page
     * exists.
     */
    private final int PAGE_SIZE = 10;
    private NoteStateView mNoteStateView;
    private RecyclerView mRecyclerView;

    public NoteListFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The Bundle keys written here must match those read in afterCreate; any argument may be null,
     * and a null or empty name falls back to the default header title.
     */
    public static NoteListFragment newInstance(String noteBookId, String noteBookName, String triggerEventNamePrefix, String bizUrl){
        NoteListFragment fragment = new NoteListFragment();
        Bundle data = new Bundle();
        data.putString("note_book_id", noteBookId);
        data.putString("note_book_name", noteBookName);
        data.putString("trigger_event_name_prefix", triggerEventNamePrefix);
        data.putString("biz_url", bizUrl);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_note_list;
    }

    private EventReceiver mEventReceiver = new EventReceiver() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onEvent(String s, Object data) {
            // Events can only be applied once initViews has created the adaptor.
            if (mAdaptor != null) {
                if (data != null && data instanceof NoteEvent) {
                    NoteEvent event = (NoteEvent) data;
                    if ("ele_note_cmp.edit_note".equals(event.getType())) {
                        mAdaptor.notifyItemChanged(event.getNote());
                    }else if ("ele_note_cmp.del_note".equals(event.getType())) {
                        // A deletion can empty the list, so the empty state view is re-evaluated
                        // straight away.
                        mAdaptor.notifyItemRemoved(event.getNote());
                        showRecyclerViewOrStateView();

                        // After a deletion the last row may come into view without any scrolling,
                        // so after 500 ms the list checks whether the next page should be fetched.
                        mRecyclerView.postDelayed(new Runnable() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void run() {
                                checkIfNeedToLoadMore();
                            }
                        }, 500);
                    }
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, because the receiver works on mAdaptor and
        // mRecyclerView, which belong to this view.
        EventBus.unregisterReceiver(mEventReceiver);
        super.onDestroyView();
    }

    /**
     * 初始化参数,创建 Presenter（MVP）
     *
     * @param savedInstanceState 状态信息
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Arguments written by newInstance take precedence over any restored values; a missing key
        // becomes null.
        if (getArguments() != null) {
            mNoteBookId = getArguments().getString("note_book_id", null);
            mNoteBookName = getArguments().getString("note_book_name", null);
            mTriggerEventNamePrefix = getArguments().getString("trigger_event_name_prefix", null);
            mBizUrl = getArguments().getString("biz_url", null);
        }

        // The presenter must exist before initViews, which passes it to the adaptor and uses it in
        // the refresh listener.
        mPresenter = new NoteListPresenter(getContext(), this, transformSchedulers(), getDataLayer().getNoteService(), getDataLayer().getGateWayService(), mNoteBookId);
        initViews();
        // Must follow initViews, which assigns mHeader.
        setListener();

        // Registered only after the views exist, because the receiver touches the adaptor and the
        // RecyclerView.
        EventBus.registerReceiver(mEventReceiver, "ele_note_cmp.EVENT_NOTE_CHANGE");

        // 显示加载中
        mSwipeRefreshLayout.setRefreshing(true);
        // 获取数据
        mPresenter.start();
    }

    private void setListener() {
        mHeader.setOnLeftClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    /**
     * 初始化View,设置相应监听
     */
    private void initViews() {

        mHeader = (NoteSimpleHeader) findView(R.id.header);
        // Falls back to the default title when no notebook name was passed.
        mHeader.getCenterView().setText(TextUtils.isEmpty(mNoteBookName)? getResources().getString(R.string.ele_note_header_title) : mNoteBookName);

        mSwipeRefreshLayout = (EuiSwipeRefreshLayout) findView(R.id.eui_srl);

        mRecyclerView = (RecyclerView) findView(R.id.rv);

        mNoteStateView = (NoteStateView) findView(R.id.note_state_view);
        mNoteStateView.setEmptyDefaultImage(R.drawable.ele_note_icon_no_data);
        mNoteStateView.setEmptyTipString1(getResources().getString(R.string.ele_note_no_data_now));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adaptor holds the paging state (current page, no-more-page, refreshing) that this
        // fragment and the presenter read.
        mAdaptor = new NoteAdaptor(this);
        mAdaptor.setTriggerEventNamePrefix(mTriggerEventNamePrefix);
        mAdaptor.setBizUrl(mBizUrl);
        mAdaptor.setPresenter(mPresenter);

        mRecyclerView.setAdapter(mAdaptor);

        mSwipeRefreshLayout.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color)); // 设置进度条的颜色
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh resets the page to 0, so the presenter treats the reply as a
                // replacement rather than an append.
                if (mPresenter != null) {
                    // 刷新页面
                    mAdaptor.setCurrentPage(0);
                    // 获取新数据
                    mPresenter.start();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Tracks the last visible position while scrolling; the load check itself waits
                // for the idle state.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// idle
                    checkIfNeedToLoadMore();
                }
            }

        });

    }

    /**
     * Requests the next page when the last row is visible, there are more pages and no load is in
     * progress; for example, with 10 items and the last visible position at 9, 9 + 1 == 10 starts
     * a load. The second test also covers a position at or beyond the item count, which a removal
     * can leave behind. Setting the adaptor's refreshing flag before fetchNotes keeps repeated
     * idle events from sending duplicate requests.
     */
    private void checkIfNeedToLoadMore() {
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }

        // 没有更多和正在加载中，不去触发加载更多操作
        if ((lastVisibleItem + 1 == mAdaptor.getItemCount() || mAdaptor.getItemCount() <= lastVisibleItem) && !mAdaptor.isNoMorePage() && !mAdaptor.isRefreshing()) {
            // 加载更多时，刷新footer
            mSwipeRefreshLayout.setRefreshing(true);
            mAdaptor.setRefreshing(true);
            // 请求数据
            mPresenter.fetchNotes();
        }
    }

    @Override
    public int getPageIndex() {
        // The adaptor's current page drives the request; page 0 means the reply replaces the list.
        return mAdaptor.getCurrentPage();
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void showPraise(String id) {

    }

    @Override
    public void showCancelPraise(String id) {

    }

    @Override
    public void showExcerpt(String id) {

    }

    @Override
    public void showNetError(Throwable e) {
        // 网络异常
        mSwipeRefreshLayout.setRefreshing(false);
        // Clearing the adaptor's refreshing flag lets a later scroll retry the failed page.
        mAdaptor.setRefreshing(false);
        showRecyclerViewOrStateView();
        // Shows the error's own message as a toast.
        ToastUtils.display(getContext(), e.getMessage());
    }

    @Override
    public void showNotes(PageResult<NoteVo> pageResult, boolean replaceOrAdd) {
        // 添加翻页页码
        int notesNum = CommonUtil.getPageResultLength(pageResult);
        // addPage runs before the data is applied. The list is marked finished when the reply
        // holds fewer than PAGE_SIZE notes, for example 7 < 10, or when the adaptor's page result
        // count equals PAGE_SIZE.
        mAdaptor.addPage();
        // 是否全部显示完毕
        mAdaptor.setNoMorePage(notesNum < PAGE_SIZE || (mAdaptor.getPageResultCount() == PAGE_SIZE));
        // 显示
        if (replaceOrAdd) {
            // replaceOrAdd is true for page 0, so a refresh drops the old rows and later pages are
            // appended.
            mAdaptor.replaceData(pageResult);
        } else {
            mAdaptor.addData(pageResult);
        }
        mAdaptor.notifyDataSetChanged();
        // The spinner is stopped only after 500 ms so it does not flicker off at once.
        mSwipeRefreshLayout.postDelayed(new Runnable() {// 最后设置下它的状态，提升感觉
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 500);

        // Releases the load guard that checkIfNeedToLoadMore checks.
        mAdaptor.setRefreshing(false);
        showRecyclerViewOrStateView();
    }

    private void showRecyclerViewOrStateView() {
        // With no items the state view shows the empty image and tip; otherwise only the list is
        // visible.
        if(mAdaptor.getItemCount() == 0){
            mNoteStateView.setVisibility(View.VISIBLE);
            mNoteStateView.showEmpty();

            mRecyclerView.setVisibility(View.INVISIBLE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called by the presenter when a request completes or fails, which stops the pull-to-refresh
     * spinner.
     */
    @Override
    public void setViewStatusCompleted() {
        // 下拉刷新完成
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
