/*
 * Shows the current user's collection list and passes user actions to a presenter, which calls
 * back through the view methods at the bottom. afterCreate builds the views and then the
 * presenter, and only marks a load as pending. onStart runs that load, and onStop cancels requests
 * in flight. Pull-to-refresh, pulling up at the end of the list, and tapping the tip view each
 * call the presenter. The presenter's results arrive as clearListData, addCollectionList and the
 * indicator methods. mLoadingPending is set only through setLoadingIndicator, so a first-page load
 * cut off by onStop is started again on the next onStart.
 */
package com.nd.ele.collection.view.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.ele.collection.data.CollectionInfo;
import com.nd.ele.collection.view.base.BaseFragment;
import com.nd.ele.collection.view.base.schedulers.SchedulerProvider;
import com.nd.ele.collection.view.widget.CollectionSimpleHeader;
import com.nd.ele.collection.view.widget.LoadingAndTipView;
import com.nd.ele.collection.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.collection.view.widget.SwipeRefreshLayoutPlus;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 我的收藏列表Fragment。
 */
public class MyCollectionListFragment extends BaseFragment implements MyCollectionListContract.View {

    private CollectionSimpleHeader mSimpleHeader;

    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;

    private LoadingAndTipView mLoadingAndTipView;

    private RecyclerView mRecyclerView;

    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;

    private MyCollectionListIntermediary mIntermediary;

    private View mViewLoadingMore;

    private MyCollectionListContract.Presenter mPresenter;

    private boolean mLoadingPending;

    public MyCollectionListFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_collect_my_list_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        // Called after initView, so the listeners are in place before any data can arrive; the
        // listeners read mPresenter only when they fire.
        intiPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first load, and a load that was dropped while the fragment was stopped, start here.
        if (mPresenter != null && mLoadingPending) {
            // start reloads from page 0, so any page loaded before the stop is replaced rather
            // than appended to.
            mPresenter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            // Requests still running are dropped here, so their results never reach views of a
            // stopped fragment. If a first load was cut off this way, mLoadingPending stays true.
            mPresenter.unSubscribe();
        }
    }

    /**
     * 初始化Presenter，并获取数据。
     */
    private void intiPresenter() {

        mPresenter = new MyCollectionListPresenter(
                getCollectionService(),
                this,
                SchedulerProvider.getInstance());

        // The request itself waits for onStart, which checks this flag.
        mLoadingPending = true;
    }

    private void initView() {

        mSimpleHeader = (CollectionSimpleHeader) findView(R.id.sh_header);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_my_list);
        mRecyclerView = (RecyclerView) findView(R.id.rv_my_list);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        mSimpleHeader.bindBackAction(getActivity());
        // 设置显示内容
        mSimpleHeader.setCenterText(R.string.ele_collect);
        
        // 初始化列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mIntermediary = new MyCollectionListIntermediary(getContext());
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mIntermediary);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // 设置FooterView
        mViewLoadingMore = mInflater.inflate(R.layout.ele_collect_loading_more, null);
        // INVISIBLE rather than GONE, so the footer keeps its height and the list does not jump
        // when the indicator appears.
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);

        // Refresh indicator colors
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_collect_color14, R.color.ele_collect_color17);

        // Set the onRefreshListener that tells to the presenter
        // to refreshing the list
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onRefresh() {
                        mPresenter.onRefreshing();
                    }
                });

        mSwipeRefreshLayout.setOnLoadMoreListener(
                new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onLoadingMore() {
                        // This counts only data rows, not the footer, so the presenter can compare
                        // it with the server total to decide whether another page exists.
                        int listItemCount = mIntermediary.getItemCount();
                        mPresenter.onLoadingMore(listItemCount);
                    }
                });
    }

    /**
     * 清空收藏列表数据。
     */
    @Override
    public void clearListData() {

        mIntermediary.clearData();
        // Every change, clear or append, redraws the whole list, including the footer.
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 添加收藏列表数据。
     */
    @Override
    public void addCollectionList(List<CollectionInfo> collectionInfoList) {

        // A null list is ignored and leaves the current rows untouched.
        if (collectionInfoList != null) {
            mIntermediary.addData(collectionInfoList);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置正在加载更多指示器。
     */
    @Override
    public void setLoadingMoreIndicator(boolean active) {

        mSwipeRefreshLayout.setLoadingMore(active);
        // Pull-to-refresh is disabled while a page is being appended, so a refresh cannot start in
        // the middle and mix a reset list with the appended page.
        mSwipeRefreshLayout.setEnabled(!active);
        mViewLoadingMore.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置正在加载指示器。
     */
    @Override
    public void setLoadingIndicator(boolean active) {

        // The flag stays true until the presenter reports a result or an error. An onStop in
        // between therefore makes onStart retry the first load.
        mLoadingPending = active;
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            if (mSwipeRefreshLayout.isRefreshing()) {
                // Results of a pull-to-refresh also end here, because the presenter has no
                // separate refresh callback; this is what stops the swipe spinner.
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    /**
     * 显示提示视图指示器。
     */
    @Override
    public void showErrorIndicator(int msgId) {
        showErrorIndicator(getString(msgId));
    }

    /**
     * 显示提示视图指示器。
     */
    @Override
    public void showErrorIndicator(String msg) {

        mLoadingAndTipView.showTipView(R.drawable.ele_collect_ic_empty, msg, new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // A retry goes through start, so it shows the full loading view again and reloads
                // from page 0.
                mPresenter.start();
            }
        });
    }
}
