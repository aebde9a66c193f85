/*
 * Shows a paged, pull-to-refresh list of answers fetched with getMyAnswers, filtered by custom_id,
 * customType and the accepted flag picked from the sort popup. The first page loads lazily through
 * onLazyLoad, again on pull, sort change, retry or a reply event, and later pages load when the
 * user scrolls to the bottom. Every path goes through remoteData, which shares pageIndex,
 * isLoadMore, totalCount and mDatas with the scroll listener and footer helpers, and mDatas is the
 * list the intermediary renders. Tapping an item opens the question detail, and the like button
 * toggles the like on the server before the row changes.
 */
package com.nd.hy.android.sdp.qa.view.qa.mine;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.sdp.qa.constant.sort.SortItem;
import com.nd.hy.android.sdp.qa.view.base.BaseLazyFragment;
import com.nd.hy.android.sdp.qa.view.model.MyAnswerItem;
import com.nd.hy.android.sdp.qa.view.model.MyAnswerList;
import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;
import com.nd.hy.android.sdp.qa.view.qa.detail.QuestionDetailActivity;
import com.nd.hy.android.sdp.qa.view.utils.BuryPointUtil;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasManager;
import com.nd.hy.android.sdp.qa.view.widget.QuestionSortPopupWindow;
import com.nd.hy.android.sdp.qa.view.widget.QuestionStatisticsView;
import com.nd.hy.android.sdp.qa.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MyAnswerFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, MyAnswerIntermediary.OnItemClickListener {
    /**
     * Pages are zero-based, and each request asks for PAGE_SIZE items.
     */
    private static final int FIRST_INDEX = 0;
    private static final int PAGE_SIZE = 10;

    /**
     * The three restored keys match the ones newInstance puts in the arguments bundle.
     */
    @Restore("custom_id")
    private String custom_id;

    @Restore("custom_type")
    private String customType;

    /**
     * Sent with analytics and to the detail screen, and "school-qa" selects a different
     * empty-state icon.
     */
    @Restore("from")
    private String from;


    private SwipeRefreshLayout mSrlAnswer;
    private RecyclerView mRvList;

    private View footerView;
    private TextView tvFooter;
    private ProgressBar pbFooter;
    private RelativeLayout rlFooter;
    /**
     * True while a next-page request is in flight, so scrolling cannot start a second one, and
     * onRefreshComplete clears it.
     */
    private boolean isLoadMore;

    private LinearLayoutManager layoutManager;

    private RecyclerViewHeaderFooterAdapter mAdapter;
    private MyAnswerIntermediary mIntermediary;
    private List<MyAnswerItem> mDatas = new ArrayList<>();

    /**
     * Total count reported by the server, which the scroll listener and showNoMoreViewIfNeed
     * compare against mDatas.size().
     */
    private int totalCount;
    /**
     * Next page to request: reset to 0 for a full reload and raised after each successful
     * response, so after the first page succeeds it is 1.
     */
    private int pageIndex = FIRST_INDEX;//开始页
    /**
     * Raised for each request, and a response whose captured number no longer matches is dropped,
     * so a slow older reply cannot overwrite a newer one.
     */
    private int answerRequestSeq;
    /**
     * Stays true until the first response, success or failure, so reply events arriving earlier do
     * not start a duplicate load.
     */
    private boolean isFirstLoad = true;
    private boolean mIsOnPause;
    QuestionStatisticsView questionStatisticsView;
    private StateViewManager stateViewManager;
    /**
     * Null until a sort item is chosen, and is sent as the accepted filter of getMyAnswers.
     */
    private Boolean isAccepted;
    private RetryListener mRetryListener = new RetryListener() {
        @Override
        public void onRetry() {
            stateViewManager.showLoading();
            firstRemoteData();
        }
    };

    public MyAnswerFragment() {
    }

    public static MyAnswerFragment newInstance(String custom_id, String customType, String from) {
        MyAnswerFragment qaFragment = new MyAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("custom_id", custom_id);
        bundle.putString("custom_type", customType);
        bundle.putString("from", from);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_my_answer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    protected void onLazyLoad() {
        firstRemoteData();
    }

    @Override
    public void onResume() {
        // If the fragment paused while the spinner was still showing, the page is reloaded on
        // return, and mIsOnPause is cleared only in that case.
        super.onResume();

        if (mIsOnPause && mSrlAnswer != null && mSrlAnswer.isRefreshing()) {
            mIsOnPause = false;
            mSrlAnswer.setRefreshing(true);
            refreshData();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    public void firstRemoteData() {
        pageIndex = FIRST_INDEX;
        remoteData();
    }

    /**
     * Same as firstRemoteData but also turns on the swipe spinner, which onRefreshComplete later
     * turns off.
     */
    public void refreshData() {
        pageIndex = FIRST_INDEX;
        mSrlAnswer.setRefreshing(true);
        remoteData();
    }

    private void initEvent() {
        mSrlAnswer.setOnRefreshListener(this);
    }

    private void initView() {
        // initStateView must run after mRvList is found, because the state manager wraps that
        // view.
        mSrlAnswer = (SwipeRefreshLayout) getView().findViewById(R.id.srl_my_answer);
        mRvList = (RecyclerView) getView().findViewById(R.id.rv_my_answer);
        initStateView();

        mSrlAnswer.setColorSchemeResources(R.color.color14);
        initRecyclerView();
        questionStatisticsView = (QuestionStatisticsView) getView().findViewById(R.id.questionStatisticsView);
        questionStatisticsView.setMode(5);
        // Picking a sort option stores its accepted flag and reloads from page 0 with the new
        // filter.
        questionStatisticsView.setPopSortListener(new QuestionSortPopupWindow.PopMenuListener() {
            @Override
            public void onClick(int position, SortItem objects) {
                isAccepted = objects.getAccepted();
                refreshData();
            }
        });
    }

    @ReceiveEvents(name = {"submit_answer_reply_success_sticky", "delete_reply_success_sticky"})
    private void replyRefresh(String eventName) {
        // The sticky event is cleared so the bus does not deliver it again, then the list reloads
        // from page 0 only after the first load has finished.
        if (eventName.equalsIgnoreCase("submit_answer_reply_success_sticky")) {
            EventBus.clearStickyEvents("submit_answer_reply_success_sticky");
        } else if (eventName.equalsIgnoreCase("delete_reply_success_sticky")) {
            EventBus.clearStickyEvents("delete_reply_success_sticky");
        }
        if (!isFirstLoad) {
            firstRemoteData();
        }
    }

    private void initStateView() {
        int noDataDrawableRef = R.drawable.ele_qa_icon_no_data;
        // Both branches show the same message and differ only in the empty-state icon.
        if ("school-qa".equals(from)) {
            noDataDrawableRef = R.drawable.ele_qa_icon_no_data_new;
        }
        stateViewManager = StateViewManager.with(mRvList)
                .empty(getResources().getDrawable(noDataDrawableRef), getString(R.string.ele_qa_no_qa_question), "")
                .retry(mRetryListener).build();
        stateViewManager.showLoading();
    }

    private void bindListener() {
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The total counts header and data items but not the footer, so with 10 items and
                // no header it is 10, and load-more fires once the last visible position is 9 or
                // more while scrolling down.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = mAdapter.getIntermediaryItemCount() + mAdapter.getHeaderCount();
                if (dy > 0 && lastVisibleItem >= (totalItemCount - 1)) {
                    // With totalCount 25 and 20 items loaded another page is requested, and with
                    // 25 of 25 nothing happens.
                    if (!isLoadMore && totalCount > mDatas.size()) {
                        loadMore();
                    }
                }
            }
        });
    }

    private void loadMore() {
        // pageIndex is left as the previous success set it, so this asks for the next page.
        isLoadMore = true;
        showFooterLoading();
        remoteData();
    }

    private void showFooterLoading() {
        rlFooter.setVisibility(View.VISIBLE);
        tvFooter.setText(R.string.ele_qa_loading);
        pbFooter.setVisibility(View.VISIBLE);
    }

    private void showNoMoreView() {
        rlFooter.setVisibility(View.VISIBLE);
        pbFooter.setVisibility(View.GONE);
        tvFooter.setText(R.string.ele_qa_no_more_data);
    }

    private void hideFooterLoading() {
        rlFooter.setVisibility(View.GONE);
    }


    private void initRecyclerView() {
        initFooterView();
        // The layout manager must exist before the adapter, which receives it, and before the
        // scroll listener, which reads it.
        layoutManager = new LinearLayoutManager(AppContextUtil.getContext());
        mIntermediary = new MyAnswerIntermediary(getContext(), mDatas, this);
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mAdapter.addFooter(footerView);
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(layoutManager);
        bindListener();
    }

    private void initFooterView() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.ele_qa_include_footer_view, null);
        tvFooter = (TextView) footerView.findViewById(R.id.tv_foot_message);
        pbFooter = (ProgressBar) footerView.findViewById(R.id.pb_foot_loader);
        rlFooter = (RelativeLayout) footerView.findViewById(R.id.footer_view);
    }

    private void remoteData() {
        // Serves both the first page and later pages. pageIndex decides whether the result
        // replaces or extends mDatas. Only the latest request's answer is used.
        final int requestSeq = ++answerRequestSeq;
        bindLifecycle(getDataLayer().getQaService().getMyAnswers(custom_id, customType, isAccepted, pageIndex, PAGE_SIZE))
                .subscribe(new Action1<MyAnswerList>() {
                    @Override
                    public void call(MyAnswerList myAnswerList) {
                        if (requestSeq != answerRequestSeq) {
                            return;
                        }
                        totalCount = myAnswerList.getTotal();
                        // Clearing isLoadMore here runs before the scroll-to-top check below, so
                        // its value is kept in wasLoadMore for that check.
                        final boolean wasLoadMore = isLoadMore;
                        // Clears isLoadMore, hides the footer and stops the spinner before the
                        // list is updated.
                        onRefreshComplete();
                        questionStatisticsView.updateViewData(totalCount);

                        // A page-0 result replaces the list and any later page is appended.
                        if (pageIndex == FIRST_INDEX) {//如果是第一页数据，需要先清空之前的数据
                            mDatas.clear();
                            mIntermediary.setDatas(mDatas);
                        }

                        if (myAnswerList.getQuestionItemList() != null) {
                            mDatas.addAll(myAnswerList.getQuestionItemList());
                            mIntermediary.setDatas(mDatas);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Raised only on success, so a failed next page keeps pageIndex and the
                        // next scroll asks for the same page again.
                        pageIndex++;
                        // When everything is loaded the footer shows the no-more text, for example
                        // with total 23 after the third page brings mDatas to 23.
                        showNoMoreViewIfNeed();
                        showEmptyViewIfNoData();
                        isFirstLoad = false;
                        //下拉刷新时或页面首次加载时，列表滚动到顶部
                        if (!wasLoadMore && mDatas != null && !mDatas.isEmpty()
                                && layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                            mRvList.scrollToPosition(0);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (requestSeq != answerRequestSeq) {
                            return;
                        }
                        onRefreshComplete();
                        // A failed page 0 replaces the list with the fail view, whose retry
                        // reloads, and a failed later page only shows the error and keeps the
                        // loaded rows.
                        if (pageIndex == FIRST_INDEX) {//如果是第一页数据返回异常时
                            stateViewManager.showLoadFail();
                        } else {
                            showMessage(throwable.getMessage());
                        }
                        isFirstLoad = false;
                    }
                });
    }

    private void showNoMoreViewIfNeed() {
        // An empty list never gets the no-more footer, and the empty state view covers that case
        // instead.
        if (mDatas.size() >= totalCount && !mDatas.isEmpty()) {
            showNoMoreView();
        }
    }

    private void showEmptyViewIfNoData() {
        if (mDatas == null || mDatas.isEmpty()) {
            stateViewManager.showEmpty();
        } else {
            stateViewManager.showContent();
        }
    }

    /**
     * Shared by success and failure so the footer and spinner never stay visible after a response.
     */
    private void onRefreshComplete() {
        isLoadMore = false;
        hideFooterLoading();
        mSrlAnswer.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onItemClick(MyAnswerItem myAnswerItem) {
        // Both analytics records are sent before the detail screen opens, tagged with the
        // "myAnswer" source.
        CloudAtlasManager.viewQueDetailsClick(from, "myAnswer");
        Map<String, String> cloudParams = new HashMap<>();
        cloudParams.put("from", from);
        cloudParams.put("from_where", "myAnswer");
        BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001003002", "1", cloudParams);
        QuestionDetailActivity.launch(getContext(), myAnswerItem.getQuestionDetail(), from, false);
    }

    @Override
    public void onLikeClick(final int position, final MyAnswerItem answerItem) {
        // The state before the click decides the analytics event, the value sent to the server and
        // how the count changes on success.
        final boolean is_current_user_like = answerItem.is_current_user_like();
        if(is_current_user_like){
            CloudAtlasManager.queDetailsCancelLikeAnswerClick(from);
            Map<String, String> cloudParams = new HashMap<>();
            cloudParams.put("from", from);
            BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001003002005002001", "1", cloudParams);
        }else {
            CloudAtlasManager.queDetailsLikeAnswerClick(from, "my_answer");
            Map<String, String> cloudParams = new HashMap<>();
            cloudParams.put("from", from);
            cloudParams.put("like_from", "my_answer");
            BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001003002005002", "1", cloudParams);

        }
        // The server is asked for the opposite of the current state, and local data changes only
        // after it succeeds, so a failed call leaves the row unchanged.
        bindLifecycle(getDataLayer().getQaService().answerLikeAction(answerItem.getMyAnswerId(), !is_current_user_like))
                .subscribe(new Action1<QuestionReplyList.ReplyItem>() {
                    @Override
                    public void call(QuestionReplyList.ReplyItem replyItem) {
                        if (is_current_user_like) {
                            answerItem.setIs_current_user_like(false);
                            // A liked answer becomes unliked with one fewer like, and otherwise it
                            // becomes liked with one more.
                            answerItem.setLike_count(answerItem.getLike_count() - 1);
                        } else {
                            answerItem.setIs_current_user_like(true);
                            answerItem.setLike_count(answerItem.getLike_count() + 1);
                        }
                        // The announcement uses the previous state, so removing a like reads the
                        // cancel text and adding one reads the success text.
                        likeActionAccessibility(is_current_user_like);

                        // position is the index in mDatas that the intermediary passed in, and the
                        // same updated item is stored back before redrawing.
                        mDatas.set(position, answerItem);
                        mIntermediary.setDatas(mDatas);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // do nothing
                    }
                });
    }

    /**
     * announceForAccessibility requires API 16, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void likeActionAccessibility(boolean isLike) {
        mRvList.announceForAccessibility(getString(isLike ? R.string.ele_qa_cancel_praise : R.string.ele_qa_praise_success));
    }

}
