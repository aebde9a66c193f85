/*
 * Shows one notebook's contents as a pull-to-refresh list. The notebook and unit ids, title,
 * event-name prefix and business url travel in the fragment arguments. afterCreate reads them,
 * builds a BookListPresenter, wires the views and starts the first load with the spinner showing.
 * The presenter asks this view for the page index (taken from the adaptor) and the page size, then
 * calls back showMyNoteBooks, showNetError or setViewStatusCompleted. The adaptor holds the rows
 * and the paging flags that the scroll listener checks before requesting more.
 */
package com.nd.ele.android.note.pages.myAndAll.my.jumpToBookList;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.pages.myAndAll.BookAdaptor;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.ele.android.note.view.stateview.NoteStateView;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;

import java.util.List;

/**
 * 笔记本列表页
 */
public class BookListFragment extends BaseFragment implements BookListContract.View{
    /**
     * The page size handed to the presenter through getPageSize().
     */
    private final int PAGE_SIZE = 10;
    @Restore("note_book_id")
    private String mNoteBookId;
    @Restore("note_book_name")
    private String mNoteBookName;
    @Restore("unit_id")
    private String mUnitId;

    @Restore("trigger_event_name_prefix")
    private String mTriggerEventNamePrefix;
    @Restore("biz_url")
    private String mBizUrl;

    private EuiSwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private NoteStateView mNoteStateView;
    private NoteSimpleHeader mHeader;

    private BookListContract.Presenter mPresenter;

    /**
     * Adapter position of the last visible row, updated on each scroll and read when scrolling
     * stops; LinearLayoutManager reports -1 when no row is visible.
     */
    private int lastVisibleItem;
    private BookAdaptor mAdaptor;

    /**
     * 创建Page
     * @param unitId unitId
     * @param triggerEventNamePrefix triggerEventNamePrefix
     * @return BookListFragment
     */
    public static BookListFragment newInstance(String unitId, String noteBookId, String noteBookName, String triggerEventNamePrefix, String bizUrl) {
        // Each value is stored under the same key its @Restore field and afterCreate use, so the
        // three must change together.
        BookListFragment fragment = new BookListFragment();
        Bundle data = new Bundle();
        data.putString("unit_id", unitId);
        data.putString("note_book_id", noteBookId);
        data.putString("note_book_name", noteBookName);
        data.putString("trigger_event_name_prefix", triggerEventNamePrefix);
        data.putString("biz_url", bizUrl);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_book_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Without arguments the fields stay null, and the presenter then receives null ids.
        if (getArguments() != null) {
            mNoteBookId = getArguments().getString("note_book_id", null);
            mNoteBookName = getArguments().getString("note_book_name", null);
            mUnitId = getArguments().getString("unit_id", null);
            mTriggerEventNamePrefix = getArguments().getString("trigger_event_name_prefix", null);
            mBizUrl = getArguments().getString("biz_url", null);
        }
        mPresenter = new BookListPresenter(this, transformSchedulers(),
                getDataLayer().getGateWayService(), mNoteBookId,
                mUnitId);

        // initViews must come before setListener, which uses mHeader found here, and before
        // start(), whose results are written into mAdaptor created here.
        initViews();
        setListener();
        // The spinner shows at once; setViewStatusCompleted or the result callbacks hide it.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.start();
    }

    private void setListener() {
        mHeader.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initViews() {
        mHeader = (NoteSimpleHeader) findView(R.id.header);
        // An empty or missing notebook name falls back to the default header title.
        mHeader.getCenterView().setText(TextUtils.isEmpty(mNoteBookName) ? getResources().getString(R.string.ele_note_header_title) : mNoteBookName);
        mSwipeRefreshLayout = (EuiSwipeRefreshLayout) findView(R.id.eui_srl);
        mRecyclerView = (RecyclerView) findView(R.id.rv);
        mNoteStateView = (NoteStateView) findView(R.id.note_state_view);

        mNoteStateView.setEmptyDefaultImage(R.drawable.ele_note_icon_no_data);
        mNoteStateView.setEmptyTipString1(getResources().getString(R.string.ele_note_no_data_now));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdaptor = new BookAdaptor(this);

        mAdaptor.setBizUrl(mBizUrl);
        mAdaptor.setTriggerEventNamePrefix(mTriggerEventNamePrefix);

        mRecyclerView.setAdapter(mAdaptor);
        mSwipeRefreshLayout.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));
        //下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are cleared before start() so the reloaded result does not mix with
                // stale rows; the page requested is whatever getCurrentPage() returns afterwards.
                if (mPresenter != null) {
                    mAdaptor.clearData();
                    mPresenter.start();
                }
            }
        });
        //recycleview 滚动到底部监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a linear layout reports a last visible position; with other managers the
                // previous value is kept.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The next page loads only once scrolling stops. Example: with 10 rows and the
                // last visible position 9, 9 + 1 equals 10, so a fetch starts if more pages exist
                // and none is running. The item-count test excludes an empty list, where the
                // position is -1 and -1 + 1 would equal 0.
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE ) {
                    // 判断是否滚动到底部
                    if (lastVisibleItem + 1 == mAdaptor.getItemCount()  //触底
                            && !mAdaptor.isNoMorePage() //还有更多页
                            && !mAdaptor.isRefreshing() //没有正在刷新
                            && mAdaptor.getItemCount() > 0) {
                        // Both the spinner and the adaptor's refreshing flag are set, so a second
                        // idle event cannot start a duplicate request before the result arrives.
                        mSwipeRefreshLayout.setRefreshing(true);
                        mAdaptor.setRefreshing(true);
                        mPresenter.fetchNoteBooks();
                    }
                }
            }
        });
    }

    @Override
    public int getPageIndex() {
        // Falls back to page 0 before the adaptor exists.
        return mAdaptor != null ? mAdaptor.getCurrentPage() : 0;
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void showNetError(Throwable t) {
        // Stops both loading indicators. The list stays visible if rows remain from earlier pages,
        // otherwise the empty state replaces it, and the error message is toasted in both cases.
        mSwipeRefreshLayout.setRefreshing(false);
        mAdaptor.setRefreshing(false);
        if (mAdaptor.getItemCount() == 0) {
            mNoteStateView.setVisibility(View.VISIBLE);
            mNoteStateView.showEmpty();
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateView.setVisibility(View.INVISIBLE);
        }
        ToastUtils.display(getContext(), t.getMessage());
    }

    @Override
    public void showMyNoteBooks(List<NoteBookVo> data, boolean replaceOrAdd) {
        // Each result advances the adaptor's page and marks it as having no further page, which
        // the scroll listener tests before loading more.
        mAdaptor.addPage();
        mAdaptor.setNoMorePage(true);
        // true replaces the rows (first page); false appends them.
        if (replaceOrAdd) {
            mAdaptor.replaceData(data);
        } else {
            mAdaptor.addData(data);
        }
        mAdaptor.notifyDataSetChanged();

        // The spinner is hidden 500 ms later, while the adaptor's refreshing flag clears at once,
        // so a bottom-scroll load is allowed again immediately.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 500);
        mAdaptor.setRefreshing(false);
        // INVISIBLE rather than GONE keeps the list's layout space while the empty state is shown.
        if (mAdaptor.getItemCount() == 0) {
            mNoteStateView.setVisibility(View.VISIBLE);
            mNoteStateView.showEmpty();
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setViewStatusCompleted() {
        // Only the spinner stops here; the adaptor's refreshing flag is cleared by the data and
        // error callbacks.
        mSwipeRefreshLayout.setRefreshing(false);
    }

}
