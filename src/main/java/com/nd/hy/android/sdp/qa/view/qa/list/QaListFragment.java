/*
 * Shows a paged list of questions from a QA service in a RecyclerView, with a statistics and sort
 * header above it and a footer below it that shows "loading" or "no more". When questionType is 6
 * it fetches the follow list; otherwise it runs a search. afterCreate builds the views, attaches
 * the scroll listener that loads further pages, may start the first load, and registers a
 * broadcast receiver. Follow, edit, delete and reply changes are sent as broadcasts under a
 * package-scoped permission, and the receiver applies them to mDatas by index, falling back to a
 * search by id. Every list request bumps questionRequestSeq so that late answers are dropped.
 * mOperateQuestionMap records which question ids were touched, for hosts that read
 * getOperateQuestionIds.
 */
package com.nd.hy.android.sdp.qa.view.qa.list;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.sdp.qa.constant.sort.SortItem;
import com.nd.hy.android.sdp.qa.constant.sort.TargetSortItem;
import com.nd.hy.android.sdp.qa.view.base.BaseFragment;
import com.nd.hy.android.sdp.qa.view.control.RefreshController;
import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.model.Operation;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.model.QuestionTarget;
import com.nd.hy.android.sdp.qa.view.qa.CreateAndEditReplyDialogFragment;
import com.nd.hy.android.sdp.qa.view.qa.QuestionEditOrDeleteDialog;
import com.nd.hy.android.sdp.qa.view.qa.detail.QuestionDetailActivity;
import com.nd.hy.android.sdp.qa.view.utils.BuryPointUtil;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasManager;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasUtil;
import com.nd.hy.android.sdp.qa.view.utils.ContextUtil;
import com.nd.hy.android.sdp.qa.view.utils.ToastUtil;
import com.nd.hy.android.sdp.qa.view.utils.UCManagerUtil;
import com.nd.hy.android.sdp.qa.view.utils.ViewUtil;
import com.nd.hy.android.sdp.qa.view.widget.CommonConfirmDlg;
import com.nd.hy.android.sdp.qa.view.widget.QuestionSortPopupWindow;
import com.nd.hy.android.sdp.qa.view.widget.QuestionStatisticsView;
import com.nd.hy.android.sdp.qa.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.internal.util.ActionSubscriber;

/**
 * Plays three roles: row click listener for QaListIntermediary, sort menu listener for the
 * statistics header, and a RefreshController whose reloadOnce postpones a lazy load until the next
 * onResume.
 */
public class QaListFragment extends BaseFragment implements QaListIntermediary.OnItemClickListener, QuestionSortPopupWindow.PopMenuListener,
        RefreshController {

    private StateViewManager     stateViewManager;
    /**
     * Used by the state view after a failed first-page load: it shows the loading state, resets
     * paging to the first page and repeats the request as a fresh load, not a load-more.
     */
    private RetryListener          mRetryListener = new RetryListener() {
        @Override
        public void onRetry() {
            mScrollViewState.setVisibility(View.VISIBLE);
            stateViewManager.showLoading();
            pageIndex = FIRST_INDEX;
            remoteData(false);
        }
    };
    private RecyclerView          mRvList;
    private View                  mScrollViewState;

    /**
     * Page numbers start at 0, and each request asks for PAGE_SIZE rows.
     */
    private static final int FIRST_INDEX = 0;
    private static final int PAGE_SIZE = 10;
    @Restore("custom_id")
    private String customId;
    @Restore("target_id")
    private String targetId;
    @Restore("question_type")
    private int questionType;
    @Restore("custom_type")
    private String customType;
    @Restore("biz_view")
    private String bizView;
    @Restore("is_auto_refresh")
    private boolean isAutoRefresh;
    /**
     * 0 hides the statistics header entirely; other values choose the header mode, the empty-state
     * text, which header numbers and avatars are refreshed, and which tracking tags are sent on
     * sort clicks.
     */
    @Restore("qa_list_mode")
    private int mode = 0;
    @Restore("is_mine")
    private boolean isMine = false;
    @Restore("from")
    private String from;

    /**
     * A three-state filter passed straight to the service. In mode 1 tracking, null is reported as
     * all questions and false as unsolved.
     */
    private Boolean isAccepted;
    private String  content;
    private List<QuestionList.QuestionItem> mDatas = new ArrayList<>();
    private QaListIntermediary mIntermediary;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    /**
     * Set by loadMore and cleared by onRefreshComplete; while true, the scroll listener will not
     * start another page request.
     */
    private boolean isLoadMore;
    private OnRefreshListener refreshListener;
    /**
     * Counts the pages already shown. A first load requests page 0 and sets this to 1; the next
     * scroll-triggered load requests page 1 and raises it to 2. requestLastQuestion reads
     * pageIndex - 1 to re-fetch the last loaded page.
     */
    private int pageIndex = 0;
    /**
     * Incremented by every list request. Callbacks compare the value they captured with this field
     * and ignore results once a newer request has started.
     */
    private int questionRequestSeq;
    /**
     * Set in onPause and cleared only when onResume restarts an interrupted refresh.
     */
    private boolean mIsOnPause;
    /**
     * Server-side total from the latest response, adjusted locally on delete and follow changes.
     * Rows are loaded until mDatas.size() reaches it.
     */
    private int totalCount;
    private ProgressBar pbFooter;
    private RelativeLayout rlFooter;
    private TextView tvFooter;
    private UpdateQuestionRecevier mUpdateQuestionRecevir;
    private View footerView;
    /**
     * When true, afterCreate skips the automatic first load; the host triggers it later through
     * startLazyLoad.
     */
    private boolean needLazyLoad;
    private boolean isSearchMode = false;
    QuestionStatisticsView        questionStatisticsView;
    @Restore("isUserQaLimit")
    private boolean isUserQaLimit;
    /**
     * Set when the detail screen or the edit/delete dialog is opened; it decides whether edits and
     * deletions are recorded in mOperateQuestionMap.
     */
    private boolean isClickItem;
    private List<QuestionTarget>        questionTargets;
    /**
     * Count shown in the header; -1 until a header update stores a total. Forced updates after
     * deletes and follows pass it adjusted by one.
     */
    private int          questionNum = -1;
    private View.OnClickListener allCourseClick;

    private LinearLayoutManager layoutManager;

    // 操作过的问题集合
    private Map<String, Operation> mOperateQuestionMap = new HashMap<>();

    /**
     * Set by reloadOnce and consumed by the next onResume.
     */
    private boolean mDoLoadOnceOnResume = false;

    /**
     * 构造 fragment 参数
     */
    private static Bundle buildFragmentArgs(String custom_id, String target_id, int question_type, String custom_type, String biz_view,
                                           boolean isAutoRefresh,int mode,boolean isMine,String from,boolean isUserQaLimit) {
        // The keys written here are the same strings the @Restore fields name, so argument values
        // reach those fields.
        Bundle bundle = new Bundle();
        bundle.putString("custom_id", custom_id);
        bundle.putString("target_id", target_id);
        bundle.putInt("question_type", question_type);
        bundle.putString("custom_type", custom_type);
        bundle.putString("biz_view", biz_view);
        bundle.putBoolean("is_auto_refresh", isAutoRefresh);
        bundle.putInt("qa_list_mode",mode);
        bundle.putBoolean("is_mine",isMine);
        bundle.putString("from",from);
        bundle.putBoolean("isUserQaLimit",isUserQaLimit);

        return bundle;
    }

    /**
     *  获取 fragment 的实例
     * @param custom_id
     * @param target_id
     * @param question_type
     * @param custom_type
     * @param biz_view
     * @param isAutoRefresh
     * @param mode
     * @param isMine
     * @return
     */
    public static QaListFragment newInstance(String custom_id, String target_id, int question_type, String custom_type, String biz_view,
                                             boolean isAutoRefresh,int mode,boolean isMine,String from,boolean isUserQaLimit) {
        // The arguments are attached before the fragment is added, so the restored fields carry
        // them once it is created.
        QaListFragment qaFragment = new QaListFragment();
        Bundle bundle = buildFragmentArgs(custom_id, target_id, question_type, custom_type, biz_view,
                isAutoRefresh,mode,isMine,from,isUserQaLimit);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    /**
     * afterCreate passes this value to the first automatic load, so it has to be set before the
     * view is created to take part in that request.
     */
    public void setAccepted(Boolean accepted){
        this.isAccepted = accepted;
    }

    /**
     * Read only in initView, so a list set after the view exists does not reach the header.
     */
    public void setQuestionTargets(List<QuestionTarget> questionTargets) {
        this.questionTargets = questionTargets;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_base_qa_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView has to run before bindListener, because the scroll listener reads layoutManager
        // and mAdapter, which initRecyclerView creates.
        initView();
        bindListener();
        // The first load runs only when auto refresh was requested and the host has not asked to
        // defer it.
        if (isAutoRefresh && !needLazyLoad){
            remoteDataFromService(questionType, isAccepted, content);
        }
        registerRecevir();
    }

    public void setNeedLazyLoad(boolean needLazyLoad) {
        this.needLazyLoad = needLazyLoad;
    }

    public void startLazyLoad(){
        // A non-positive questionType only clears the lazy flag and loads nothing; otherwise the
        // first page is requested with the current filters.
        if (questionType <= 0){
            needLazyLoad = false;
        }else {
            remoteDataFromService(questionType, isAccepted, content);
        }
    }

    public void setSearchMode(){
        isSearchMode = true;
    }

    @Override
    public void reloadOnce() {
        mDoLoadOnceOnResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh cut off by a pause is restarted when the host still reports it as refreshing;
        // otherwise a pending reloadOnce runs once. mIsOnPause stays true if the first branch does
        // not run.
        if (mIsOnPause && refreshListener != null && refreshListener.isRefreshing()){
            mIsOnPause = false;
            refreshListener.setRefresh(true);
            refreshData();
        } else if(mDoLoadOnceOnResume){
            mDoLoadOnceOnResume = false;
            startLazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    /**
     * 从服务端加载数据
     */
    public void remoteDataFromService(int type,Boolean isAccepted,String content) {
        pageIndex = FIRST_INDEX;
        this.questionType = type;
        this.isAccepted = isAccepted;
        this.content = content;
        if (refreshListener != null) {
            refreshListener.setRefresh(false);
        }
        remoteData(false);
    }

    /**
     * 刷新数据 分选择状态，分类型
     */
    public void refreshData(int type,Boolean isAccepted,String content) {
        pageIndex = FIRST_INDEX;
        this.questionType = type;
        this.isAccepted = isAccepted;
        this.content = content;
        if (refreshListener != null) {
            refreshListener.setRefresh(true);
        }
        remoteData(false);
    }

    /**
     *  直接刷新数据
     */
    public void refreshData() {
        pageIndex = FIRST_INDEX;
        if (refreshListener != null) {
            refreshListener.setRefresh(true);
        }
        remoteData(false);
    }

    /**
     *  绑定 rv监听事件
     */
    private void bindListener() {
        // Loads the next page while scrolling down, once the last visible position reaches the
        // last data row. totalItemCount counts headers and data rows but not the footer: with no
        // header and 10 rows it is 10, so the listener fires when position 9 is visible, provided
        // no load is in flight and totalCount is above 10.
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = mAdapter.getIntermediaryItemCount() + mAdapter.getHeaderCount();

                if (dy > 0 && lastVisibleItem >= totalItemCount - 1 && !isLoadMore &&totalCount > mDatas.size()) {
                    loadMore();
                }
            }
        });
    }

    /**
     *  设置 问题全部的监听事件
     * @param allCourseClick
     */
    public void setAllCourseClick(View.OnClickListener allCourseClick) {
        this.allCourseClick = allCourseClick;
    }

    /**
     *  加载更多的数据
     */
    private void loadMore() {
        // The flag is set before the request, so further scroll events during the request do not
        // queue duplicate pages.
        isLoadMore = true;
        showFooterLoading();
        remoteData(true);
    }

    /**
     * 显示底部加载中
     */
    private void showFooterLoading() {
        // 显示 footer，并隐藏没有更多的数据
        rlFooter.setVisibility(View.VISIBLE);
        tvFooter.setText(R.string.ele_qa_loading);
        pbFooter.setVisibility(View.VISIBLE);
    }

    /**
     * 显示没有更多数据
     */
    private void showNoMoreView(){
        rlFooter.setVisibility(View.VISIBLE);
        pbFooter.setVisibility(View.GONE);
        tvFooter.setText(R.string.ele_qa_no_more_data);
    }

    /**
     *  隐藏FooterLoading，直接隐藏自己就行
     */
    private void hideFooterLoading(){
        // This hides the whole footer, including the "no more" text; showNoMoreViewIfNeed shows it
        // again after each load when needed.
        rlFooter.setVisibility(View.GONE);
    }

    /**
     * 初始化RV
     */
    private void initRecyclerView() {
        // The footer views must exist before the adapter is built, because addFooter needs
        // footerView.
        initFooterView();
        layoutManager = new LinearLayoutManager(AppContextUtil.getContext());

        // The intermediary receives the same mDatas list object; every change below updates that
        // list and then calls setDatas and notifies mAdapter.
        mIntermediary = new QaListIntermediary(getContext(),mDatas, this, isMine);
        mIntermediary.setSearchMode(isSearchMode);
        mIntermediary.setUserQaLimit(isUserQaLimit);
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);

        mAdapter.addFooter(footerView);

        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(layoutManager);
    }


    /**
     * 初始化footview
     */
    private void initFooterView() {
        // Inflated without a parent; the header/footer adapter places it in the list.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.ele_qa_include_footer_view, null);
        tvFooter = (TextView) footerView.findViewById(R.id.tv_foot_message);
        pbFooter = (ProgressBar) footerView.findViewById(R.id.pb_foot_loader);
        rlFooter = (RelativeLayout) footerView.findViewById(R.id.footer_view);
    }

    /**
     * @param isLoadMore 是否为加载更多
     * 查询问题列表，主要分为 加载更多的 数据 和 首次加载数据
     */
    private void remoteData(final boolean isLoadMore) {
        // Only the latest list request's answer is used.
        final int requestSeq = ++questionRequestSeq;
        // On success a fresh load replaces the rows and a load-more appends them; then the header,
        // footer, empty state and page counter are updated from the response total.
        Subscriber subscriber = new ActionSubscriber<>(
                new Action1<QuestionList>() {
                    @Override
                    public void call(QuestionList questionList) {
                        // A newer list request has started since this one, so this answer is
                        // ignored and shown data stays untouched.
                        if (requestSeq != questionRequestSeq) {
                            return;
                        }
                        totalCount = questionList.getTotal();
                        // Clears isLoadMore and hides the footer first, so that the footer state
                        // is worked out again from the new counts below.
                        onRefreshComplete();
                        // isLoadMore here is the parameter captured when the request started, not
                        // the field that onRefreshComplete has just cleared.
                        if (!isLoadMore) {
                            mDatas.clear();
                            mIntermediary.setDatas(mDatas);
                        }
                        if (questionList.getQuestionItemList() != null) {
                            mDatas.addAll(questionList.getQuestionItemList());
                            mIntermediary.setDatas(mDatas);
                        }
                        // The current content filter is passed to the intermediary on every load,
                        // including load-more pages.
                        mIntermediary.setSearchKey(content);
                        mAdapter.notifyDataSetChanged();

                        totalCount = questionList.getTotal();
                        updateStatisticsView(questionList.getTotal(),false);

                        // A fresh load always leaves the counter at 1, whatever it was before,
                        // because page 0 is the only page shown.
                        if (isLoadMore) {
                            pageIndex++;
                        } else {
                            pageIndex = 1;
                        }

                        // Runs after hideFooterLoading, so the footer reappears only when every
                        // row is loaded and the list is not empty.
                        showNoMoreViewIfNeed();
                        showEmptyViewIfNoData();
                        // 首次加载滑动到最顶
                        if (!isLoadMore && mDatas != null && !mDatas.isEmpty() && layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                            mRvList.scrollToPosition(0);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure a stale request is ignored. A failed first page shows the
                        // load-fail state, whose retry goes to mRetryListener, plus a toast. A
                        // failed load-more keeps the current rows and pageIndex, so the next
                        // scroll asks for the same page again.
                        if (requestSeq != questionRequestSeq) {
                            return;
                        }
                        onRefreshComplete();
                        if (!isLoadMore) {
                            mScrollViewState.setVisibility(View.VISIBLE);
                            stateViewManager.showLoadFail();
                            ToastUtil.showShortToast(AppContextUtil.getContext(), throwable.getMessage());
                        }else {
                            showMessage(throwable.getMessage());
                        }
                    }
                }, Actions.empty()
        );
        // The page number is read now: callers of fresh loads reset pageIndex to 0 first, while
        // loadMore uses the number of pages already shown.
        bindLifecycle(getRequestObservable(pageIndex)).subscribe(subscriber);
    }

    /**
     *  获取RQ请求数据的条件, 主要在获取根据关注筛选的上进行筛选
     *  questionType == 6  获取关注问题列表
     *
     * @param pageIndex
     * @return
     */
    private Observable<QuestionList> getRequestObservable(int pageIndex) {
        // questionType 6 uses the follow-list endpoint, which takes no customId, targetId or
        // content. Every other type goes through the search endpoint with all the filters, and
        // !isSearchMode as its first argument.
        Observable<QuestionList> followQuestionList;
        if (questionType == 6) {
            followQuestionList = getDataLayer().getQaService().getFollowQuestionList(customType,isAccepted,isUserQaLimit,pageIndex, PAGE_SIZE);
        } else {
            followQuestionList = getDataLayer().getQaService().searchQuestionList(!isSearchMode,customId, targetId, questionType, customType, content, isAccepted, pageIndex, PAGE_SIZE, null,isUserQaLimit);
        }
        return followQuestionList;
    }

    /**
     * Changes only a visible header. The count is refreshed for modes 1, 2, 4, 6 and 7, or for any
     * mode when forced. Avatars are refreshed for modes 1, 3 and 7. So in mode 3 a normal load
     * changes the avatars but not the count.
     */
    private void updateStatisticsView(int totalCount,boolean forceUpdateNum) {
        if (questionStatisticsView.getVisibility() == View.VISIBLE) {
                if (forceUpdateNum || mode == 1 || mode == 2
                    || mode == 7 || mode == 4 || mode == 6) {
                    questionNum = totalCount;
                    questionStatisticsView.updateViewData(questionNum);
            }
            if (mode == 1 || mode == 3 || mode == 7) {
                if (!isUserQaLimit) {
                    setAvatars();
                } else{
                    questionStatisticsView.updateAvatar();
                }
            }
        }
    }

    /**
     * Collects at most three avatar icons from distinct user ids, in list order. Rows from users
     * A, A, B, C, D give the icons of A, B and C, and the loop stops early once three are found.
     * The map only marks ids already seen.
     */
    private void setAvatars() {
        Map<Long,Integer> userMap = new HashMap<>();
        List<String> avatars = new ArrayList<>();
        if (mDatas != null){
            for (int i=0; i < mDatas.size() && avatars.size() != 3; i++){
                QuestionList.QuestionItem item = mDatas.get(i);
                Long userId = item.getUserInfo().getUserId();
                if (userMap.get(userId) == null){
                    avatars.add(item.getUserInfo().getIcon());
                    userMap.put(userId,1);
                }
            }
            questionStatisticsView.updateReverseAvatar(avatars);
        }
    }

    /**
     * An empty list never shows the "no more" footer; the empty state view covers that case.
     */
    private void showNoMoreViewIfNeed() {
        if (mDatas.size() >= totalCount && !mDatas.isEmpty()) {
            showNoMoreView();
        }
    }

    /**
     * The scroll state container and the state manager are switched together, so the list and the
     * empty state are never both shown.
     */
    private void showEmptyViewIfNoData() {
        if(mDatas == null || mDatas.isEmpty()){
            mScrollViewState.setVisibility(View.VISIBLE);
            stateViewManager.showEmpty();
        } else {
            mScrollViewState.setVisibility(View.GONE);
            stateViewManager.showContent();
        }
    }

    /**
     * Shared by every load path. It resets the load-more guard, hides the footer and stops the
     * host's refresh indicator.
     */
    private void onRefreshComplete() {
        isLoadMore = false;
        hideFooterLoading();
        if (refreshListener != null) {
            refreshListener.setRefresh(false);
        }
    }

    /**
     * getView() has to be non-null here, which holds because it is called from afterCreate.
     * allCourseClick and questionTargets take effect only if they were set before this runs.
     */
    private void initView() {
        mRvList = (RecyclerView) getView().findViewById(R.id.rv_qa_base_list);
        questionStatisticsView = (QuestionStatisticsView) getView().findViewById(R.id.header_view);
        if (questionTargets != null) {
            questionStatisticsView.setQuestionTargets(questionTargets);
        }
        if (mode == 0){
            questionStatisticsView.setVisibility(View.GONE);
        } else{
            questionStatisticsView.setMode(mode);
            questionStatisticsView.setPopSortListener(this);
        }
        if (allCourseClick != null) {
            questionStatisticsView.getmTv_all_question().setOnClickListener(allCourseClick);
        }

        initRecyclerView();
        initStateView();
    }
    /**
     * Mode 2 and mode 6 get their own empty-state texts, and mode 2 uses the normal layout mode
     * instead of the centred one; a from value of "school-qa" switches the empty-state drawable.
     * The state container stays visible until the first result arrives.
     */
    private void initStateView() {
        String emptyTips = getString(R.string.ele_qa_no_qa_question);
        int showMode = StateViewManager.SHOW_MODE_CENTER;

        mScrollViewState = getView().findViewById(R.id.sv_state_content);
        if (mode == 2){
            emptyTips = getString(R.string.ele_qa_no_qa_question_mine);
            showMode = StateViewManager.SHOW_MODE_NORMAL;
        } else if (mode == 6){
            emptyTips = getString(R.string.ele_qa_no_qa_question_follow);
        }

        int noDataDrawableRef = R.drawable.ele_qa_icon_no_data;
        if ("school-qa".equals(from)){
            noDataDrawableRef = R.drawable.ele_qa_icon_no_data_new;
        }

        stateViewManager = StateViewManager.with(getView().findViewById(R.id.layout_content))
                .empty(getResources().getDrawable(noDataDrawableRef), emptyTips, "")
                .showModel(showMode)
                .retry(mRetryListener)
                .build();
        mScrollViewState.setVisibility(View.VISIBLE);
    }

    /**
     *   点击每个条目 跳转到问题详情 activity
     * @param questionItem
     */
    @Override
    public void onItemClick(QuestionList.QuestionItem questionItem) {
        // Tracking is sent first, then isClickItem is set, so later edit or delete broadcasts for
        // this question get recorded before the detail screen opens.
        CloudAtlasManager.viewQueDetailsClick(from,"questionList");

        Map<String, String> cloudParams = new HashMap<>();
        cloudParams.put("from_where","questionList");
        cloudParams.put("from",from);
        BuryPointUtil.dataFusionWithCusttomAttr(getContext(),"question_answer_course_homepage_app001003002","1"
                ,cloudParams);
        isClickItem = true;
        QuestionDetailActivity.launch(getContext(),questionItem,from,isUserQaLimit);
    }

    /**
     *   点击关注问题
     * @param position
     * @param questionItem
     */
    @Override
    public void followQuestionClick(int position, QuestionList.QuestionItem questionItem) {
        // In the follow list, an unfollow first asks for confirmation and returns early, so no
        // accessibility announcement is made on that path. Otherwise the request starts and the
        // announcement is spoken at once, before the server replies.
        boolean isFollow = questionItem.isCurrentUserFollow();
        if (isFollow) {
            if (questionType == 6) {
                showFollowDialog(position, questionItem);
                return;
            }
            followAction(position, questionItem, false);
        } else {
            followAction(position, questionItem, true);
        }
        followActionAccessibility(isFollow);
    }

    /**
     *   保存关注操作的问题
     * @param questionId
     */
    private void focusOperation(String questionId){
        if (!TextUtils.isEmpty(questionId)) {
            if (mOperateQuestionMap.containsKey(questionId)){
                if ("type_focus".equals(mOperateQuestionMap.get(questionId).getOperationType())) {
                    mOperateQuestionMap.remove(questionId);
                }
            } else {
                Operation operation = new Operation(questionId, "type_focus");
                mOperateQuestionMap.put(questionId, operation);
            }
        }
    }


    /**
     * The annotation matches announceForAccessibility, which exists from API 16. isFollow is the
     * state before the click, so true announces the cancel-follow text.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void followActionAccessibility(boolean isFollow) {
        //屏幕朗读
        String str = getString(isFollow? R.string.ele_qa_cancel_follow :R.string.ele_qa_follow_success);
        mRvList.announceForAccessibility(str);
    }


    /**
     *   长按问题：删除与编辑问题
     * @param questionItem
     */
    @Override
    public void onItemLongClick(final QuestionList.QuestionItem questionItem) {
        // The tracking calls always run, but the edit/delete dialog is offered only when the row's
        // uid, turned into a string, equals the current user id. isClickItem is set only when the
        // dialog is actually built.
        CloudAtlasManager.opeMyQuestionLongPress(); // 我的问题长按
        BuryPointUtil.dataFusionCommon(getContext(),"question_answer_course_homepage_app001003003","1");

        if (String.valueOf(questionItem.getUid()).contentEquals(UCManagerUtil.getUserId())) {
            ViewUtil.safeShowDialogFragment(getFragmentManager(),
                    new ViewUtil.IDialogBuilder<QuestionEditOrDeleteDialog>() {
                        @Override
                        public QuestionEditOrDeleteDialog build() {
                            isClickItem = true;
                            return QuestionEditOrDeleteDialog.newInstance(questionItem,from,isUserQaLimit);
                        }
                    }, QuestionEditOrDeleteDialog.class.getSimpleName());
        }
    }

    /**
     * 删除问题回调
     */
    @ReceiveEvents(name = "delete_question_success")
    private void onDelectQuestionSuccess(String event, QuestionList.QuestionItem questionItem) {
        String questionId = questionItem.getQuestionId();
        deleteQuestionItem(questionItem.getIndex(), questionId);

    }

    /**
     * 编辑问题回调
     *
     * @param createQuestionVo 问题Vo
     */
    @ReceiveEvents(name = "edit_question_success")
    private void onEditQuestionSuccess(String event,CreateQuestionVo createQuestionVo) {
        Intent intent = new Intent("com.broadcast.question.update");
        intent.putExtra("type", 0);
        intent.putExtra("question", createQuestionVo);
        // The permission name is built the same way in three places; sender and receiver must
        // produce the same string or the broadcast is not delivered.
        String permission = String.format("%1$s.permission.QUESTION_UPDATE", ContextUtil.getPackageName(getContext()));
        getActivity().sendBroadcast(intent, permission);
    }

    /**
     *  编辑问题
     * @param questionIndex
     * @param createQuestionVo
     */
    private void updateEditQuestionByIndex(int questionIndex, CreateQuestionVo createQuestionVo) {
        // Copies only the title and creation time into the shown row. When a row was opened from
        // this list, it also records an operation entry for the id, overwriting any earlier one.
        QuestionList.QuestionItem questionItem = mDatas.get(questionIndex);
        questionItem.setTitle(createQuestionVo.getTitle());
        questionItem.setCreateTime(createQuestionVo.getCreateTime());
        mDatas.set(questionIndex, questionItem);
        mIntermediary.setDatas(mDatas);
        mAdapter.notifyItemChanged(questionIndex);
        if (isClickItem) {
            String questionId = createQuestionVo.getQuestionId();
            Operation operateEdit = new Operation(questionId, "type_delete");
            mOperateQuestionMap.put(questionId, operateEdit);
        }
    }

    /**
     *   更新问题的回答数
     * @param questionIndex
     * @param count
     */
    private void updateQuestionAnswerCountByIndex(int questionIndex, int count) {
        // Writes the count as given and redraws just that position.
        QuestionList.QuestionItem questionItem = mDatas.get(questionIndex);
        questionItem.setReplyCount(count);
        mDatas.set(questionIndex, questionItem);
        mIntermediary.setDatas(mDatas);
        mAdapter.notifyItemChanged(questionIndex);
    }


    /**
     * May be left null; every use is null-checked.
     */
    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /*头部标题监听事件*/
    @Override
    public void onClick(int position, SortItem sortItem) {
        if (sortItem instanceof TargetSortItem) {
            TargetSortItem targetSortItem = (TargetSortItem) sortItem;
            String classId = targetSortItem.getCustomId();
            String chapterId = targetSortItem.getTargetId();
            if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(chapterId)) {
                this.customId = classId;
                this.targetId = chapterId;
                refreshData();
            } else if (!TextUtils.isEmpty(classId)) {
                this.customId = classId;
                this.targetId = null;
                refreshData();
            }
        } else {
            if (mode == 1) {
                Map<String,String> cloudParams = new HashMap<>();
                // With isAccepted true no tab_type is sent, only filter_type.
                if (isAccepted == null) {
                    cloudParams.put("tab_type","all_question");
                } else if (isAccepted == false) {
                    cloudParams.put("tab_type","unSolve_question");
                }
                cloudParams.put("filter_type",sortItem.getItemName());
                CloudAtlasManager.changeSortClick(cloudParams); // 改变排序点击
                BuryPointUtil.dataFusionWithCusttomAttr(getContext(),"question_answer_my_study_person_center_app001001003001","1"
                        ,cloudParams);
                refreshData(sortItem.getType(), isAccepted,null);
            } else if(mode == 7){
                Map<String,String> map = new HashMap<>();
                map.put("tab_type","all_question");
                map.put("filter_type",sortItem.getItemName());
                CloudAtlasManager.changeSortClick(map);

                Map<String,String> cloudParams = new HashMap<>();
                cloudParams.put("sort",sortItem.getItemName());
                BuryPointUtil.dataFusionWithCusttomAttr(getContext(),"question_answer_course_homepage_app001001002001","1"
                        ,cloudParams);
                refreshData(sortItem.getType(), isAccepted,null);
            } else {
                Map<String,String> cloudParams = new HashMap<>();
                if (mode == 4) {
                    cloudParams.put("tab_type","myQuestion");
                } else if (mode == 5){
                    cloudParams.put("tab_type","myAnswer");
                } else if (mode == 6) {
                    cloudParams.put("tab_type","myAttention");
                } else {
                    cloudParams.put("tab_type","all_unAccepted");
                }
                cloudParams.put("filter_type",sortItem.getItemName());
                CloudAtlasManager.changeStateClick(cloudParams); // 改变状态点击
                BuryPointUtil.dataFusionWithCusttomAttr(getContext(),"question_answer_my_study_person_center_app001001003001","1"
                        ,cloudParams);
                refreshData(sortItem.getType(), sortItem.getAccepted(),null);
            }
        }
    }

    /**
     *   提示 弹框，
     *   二次确认弹框【取消】：返回到问题列表、【确定】：取消关注问题
     * @param position          问题 index
     * @param questionItem      问题的Vo
     */
    private void showFollowDialog(final int position, final QuestionList.QuestionItem questionItem) {

        // The dialog is created lazily by the builder and shown on the activity's support fragment
        // manager under CommonConfirmDlg.TAG.
        ViewUtil.IDialogBuilder<CommonConfirmDlg> builder = new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {

            @Override
            public CommonConfirmDlg build() {
                return getFollowConfirmDlg(position, questionItem);
            }
        };
        ViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(),
                builder, CommonConfirmDlg.TAG);
    }

    /**
     * The left button only closes the dialog; the right button sends the unfollow and then closes
     * it.
     */
    private CommonConfirmDlg getFollowConfirmDlg(final int position, final QuestionList.QuestionItem questionItem) {
        final CommonConfirmDlg followConfirmDlg = new CommonConfirmDlg();
        followConfirmDlg.setTitle(R.string.ele_qa_dialog_follow_title);
        followConfirmDlg.setContent(R.string.ele_qa_dialog_follow_content);
        followConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {
                //只有一个按钮的时候暂时不会用到
            }

            @Override
            public void OnLeftClickListener() {
                followConfirmDlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                followAction(position, questionItem, false);
                followConfirmDlg.dismiss();
            }
        });
        return followConfirmDlg;
    }

    /**
     *   关注与取消关注，分别进行数据打点
     * @param position      问题index
     * @param questionItem  问题Vo
     * @param isFollowAction 是否为关注操作
     */
    private void followAction(int position, QuestionList.QuestionItem questionItem, boolean isFollowAction) {

        // Each branch sends its tracking events and then starts its request. focusOperation
        // records the id straight away, before the server answers, so a failed request is still
        // recorded.
        if(isFollowAction) {
            CloudAtlasManager.followQuestionClick(from,"question_list");

            Map<String,String> cloudParams = new HashMap<>();
            cloudParams.put("follow_from","question_list");
            cloudParams.put("from",from);
            BuryPointUtil.dataFusionWithCusttomAttr(getContext(),"question_answer_course_homepage_app001003001","1"
                    ,cloudParams);
            CloudAtlasUtil.eventFollowQuestion(getContext(), questionItem.getQuestionId());
            requestFollowQuestion(position, questionItem);
        } else {

            CloudAtlasManager.cancelFollowQuestionClick(from,"question_list");

            Map<String,String> cloudParams = new HashMap<>();
            cloudParams.put("from",from);
            cloudParams.put("follow_from","question_list");
            BuryPointUtil.dataFusionWithCusttomAttr(getContext(),"question_answer_course_homepage_app001003001001","1"
                    ,cloudParams);
            requestCancelFollowQuestion(position, questionItem);
        }
        focusOperation(questionItem.getQuestionId());
    }

    /**
     *   关注问题
     * @param position       问题index
     * @param questionItem  问题Vo
     */
    private void requestFollowQuestion(final int position, final QuestionList.QuestionItem questionItem) {
        // On success the list is not edited here; notifyFollowEvent broadcasts the new state with
        // the row's current follow count plus one. On failure only a message is shown and the row
        // is not changed.
        bindLifecycle(getDataLayer().getQaService().followQuestion(questionItem.getQuestionId()))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        notifyFollowEvent(position, questionItem.getQuestionId(), true, questionItem.getFollowCount() + 1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     *   取消关注问题
     * @param position
     * @param questionItem
     */
    private void requestCancelFollowQuestion(final int position, final QuestionList.QuestionItem questionItem) {
        // Mirrors requestFollowQuestion: the broadcast count is the row's current follow count
        // minus one.
        bindLifecycle(getDataLayer().getQaService().cancelFollowQuestion(questionItem.getQuestionId()))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        notifyFollowEvent(position, questionItem.getQuestionId(), false, questionItem.getFollowCount() - 1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * 使用广播通知刷新
     *
     * @param question_index 问题下标值
     * @param question_id 问题id
     * @param isCurrentUserFollow 是否关注此问题
     * @param count 关注数量
     */
    private void notifyFollowEvent(int question_index, String question_id, boolean isCurrentUserFollow, int count) {
        // Type 1 is read by the receiver's follow branch; the index is a hint that is checked
        // against the id before use.
        Intent intent = new Intent("com.broadcast.question.update");
        intent.putExtra("type", 1);
        intent.putExtra("question_index", question_index);
        intent.putExtra("question_id", question_id);
        intent.putExtra("isCurrentUserFollow", isCurrentUserFollow);
        intent.putExtra("followCount", count);

        String permission = String.format("%1$s.permission.QUESTION_UPDATE", ContextUtil.getPackageName(getContext()));
        getActivity().sendBroadcast(intent, permission);
    }

    /**
     *   注册 广播
     */
    private void registerRecevir() {
        // With a permission argument, only senders holding the permission can reach this receiver;
        // the sending paths here pass the same permission when broadcasting.
        IntentFilter filter = new IntentFilter("com.broadcast.question.update");
        mUpdateQuestionRecevir = new UpdateQuestionRecevier();
        String permission = String.format("%1$s.permission.QUESTION_UPDATE", ContextUtil.getPackageName(getContext()));
        getActivity().registerReceiver(mUpdateQuestionRecevir, filter, permission, null);
    }

    /**
     *    反注册 广播
     */
    private void unRegisterRecevir() {
        // The null check covers a fragment destroyed before afterCreate registered the receiver.
        if (mUpdateQuestionRecevir != null) {
            getActivity().unregisterReceiver(mUpdateQuestionRecevir);
        }
    }


    @Override
    public void onDestroy() {
        unRegisterRecevir();
        super.onDestroy();
    }

    /**
     *   删除指定 index的问题
     * @param questionIndex 问题index，选择问题中的index
     * @param questionId
     */
    private void deleteQuestionItem(int questionIndex, String questionId) {

        // Uses the index when it is in range and its row has the same id; otherwise it searches by
        // id and removes the first match. When no row matches, nothing is removed.
        if (questionIndex < 0 || questionIndex >= mDatas.size() || !mDatas.get(questionIndex).getQuestionId().equals(questionId)) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (questionId.contentEquals(mDatas.get(i).getQuestionId())) {
                    deleteItemByIndex(i, questionId);
                    break;
                }
            }
        } else {
            deleteItemByIndex(questionIndex, questionId);
        }
    }

    /**
     *   删除指定index的问题
     * @param questionIndex
     * @param questionId
     */
    private void deleteItemByIndex(int questionIndex, String questionId) {
        // Removes the row, then lowers totalCount and the header count by one. If the server still
        // has rows that are not loaded and the total is at least PAGE_SIZE, it fetches one
        // replacement. Example: total 25 with 20 rows loaded (pageIndex 2); after a delete, 24 >
        // 19, so the last row of page 1 is appended.
        mDatas.remove(questionIndex);
        mIntermediary.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
        showEmptyViewIfNoData();

        totalCount--;
        updateStatisticsView(questionNum - 1,true);
        if (totalCount > mDatas.size() && totalCount >= PAGE_SIZE) {
            requestLastQuestion();
        } else {
            showEmptyViewIfNoData();
        }

        // A row opened from this list is recorded as deleted.
        if (isClickItem) {
            Operation operation = new Operation(questionId, "type_delete");
            mOperateQuestionMap.put(questionId, operation);
        }
    }


    /**
     *    请求最后相关问题
     */
    private void requestLastQuestion() {
        // Dropped when a list request starts after it.
        final int requestSeq = questionRequestSeq;
        // Appends only the last row of the re-fetched page and does not change pageIndex. The list
        // is cleared first only if pageIndex is still FIRST_INDEX.
        Subscriber subscriber = new ActionSubscriber<>(
                new Action1<QuestionList>() {
                    @Override
                    public void call(QuestionList questionList) {
                        if (requestSeq != questionRequestSeq) {
                            return;
                        }
                        totalCount = questionList.getTotal();
                        onRefreshComplete();
                        if (pageIndex == FIRST_INDEX) {
                            mDatas.clear();
                            mIntermediary.setDatas(mDatas);
                        }
                        if (questionList.getQuestionItemList() != null && questionList.getQuestionItemList().size() > 0) {
                            mDatas.add(questionList.getQuestionItemList().get(questionList.getQuestionItemList().size() - 1));
                            mIntermediary.setDatas(mDatas);
                        }
                        mIntermediary.setSearchKey(content);
                        mAdapter.notifyDataSetChanged();

                        totalCount = questionList.getTotal();
                        updateStatisticsView(questionList.getTotal(),false);

                        showNoMoreViewIfNeed();
                        showEmptyViewIfNoData();
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (requestSeq != questionRequestSeq) {
                            return;
                        }
                        onRefreshComplete();
                        // If the failure leaves the list empty, the load-fail state is shown;
                        // otherwise the rows stay and a message is shown.
                        if (mDatas.isEmpty()) {
                            mScrollViewState.setVisibility(View.VISIBLE);
                            stateViewManager.showLoadFail();
                        }else {
                            showMessage(throwable.getMessage());
                        }
                    }
                }, Actions.empty()
        );
        // Re-fetches the last loaded page. After a single removal, its last row is the one that
        // follows the rows already shown.
        bindLifecycle(getRequestObservable(pageIndex - 1)).subscribe(subscriber);
    }

    /**
     *   更新关注数与关注状态，关注状态优化下，不用于全量请求数据
     * @param isCurrentUserFollow
     * @param questionIndex
     * @param questionId
     * @param count
     */
    public void updateFollowCount(boolean isCurrentUserFollow, int questionIndex, String questionId, int count) {
        //在关注页面 新增关注 目前拉全量
        if (questionType == 6 && isCurrentUserFollow) {
            totalCount ++;
            updateStatisticsView(questionNum + 1,true);
            refreshData();
            return;
        }

        if (questionIndex < 0 || questionIndex >= mDatas.size() || !mDatas.get(questionIndex).getQuestionId().equals(questionId)) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getQuestionId().equals(questionId)) {
                    updateFollowState(i, isCurrentUserFollow, count);
                    break;
                }
            }
        } else {
            updateFollowState(questionIndex, isCurrentUserFollow, count);
        }
    }

    /**
     *   更新关注问题的状态
     * @param questionIndex
     * @param isCurrentUserFollow
     * @param count
     */
    private void updateFollowState(int questionIndex, boolean isCurrentUserFollow, int count) {
        // An unfollow inside the follow list removes the row and refills it just like
        // deleteItemByIndex, but records no operation. Otherwise the flag is updated, and the
        // count only when it is not negative; a missing followCount extra arrives as -1 and keeps
        // the old count.
        if (questionType == 6 && !isCurrentUserFollow) {
            mDatas.remove(questionIndex);
            mIntermediary.setDatas(mDatas);
            mAdapter.notifyDataSetChanged();
            totalCount--;
            updateStatisticsView(questionNum - 1,true);
            if (totalCount > mDatas.size() && totalCount >= PAGE_SIZE) {
                requestLastQuestion();
            } else {
                showEmptyViewIfNoData();
            }
        } else {
            mDatas.get(questionIndex).setCurrentUserFollow(isCurrentUserFollow);
            if (count >= 0) {
                mDatas.get(questionIndex).setFollowCount(count);
            }
            mIntermediary.setDatas(mDatas);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     *   更新编辑问题信息
     * @param createQuestionVo
     */
    private void updateEditQuestionInfo(CreateQuestionVo createQuestionVo) {
        // The value object carries its own index hint, checked against the question id before use.
        int index = createQuestionVo.getIndex();
        if (index < 0 || index >= mDatas.size() || !mDatas.get(index).getQuestionId().contentEquals(createQuestionVo.getQuestionId())) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getQuestionId().contentEquals(createQuestionVo.getQuestionId())) {
                    updateEditQuestionByIndex(i, createQuestionVo);
                    break;
                }
            }
        } else {
            updateEditQuestionByIndex(index, createQuestionVo);
        }
    }

    /**
     *  更新解答数量
     * @param index
     * @param questionId
     * @param count
     */
    private void updateQuestionReplayCount(int index, String questionId, int count) {
        // Uses the index when it is in range and its row has the same id; otherwise it searches by
        // id and updates the first match.
        if (index < 0 || index >= mDatas.size() || !mDatas.get(index).getQuestionId().contentEquals(questionId)) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getQuestionId().contentEquals(questionId)) {
                    updateQuestionAnswerCountByIndex(i, count);
                    break;
                }
            }
        } else {
            updateQuestionAnswerCountByIndex(index, count);
        }
    }

    /**
     *   更新 是否全量选项
     * @param isVisible
     */
    public void setAllQuestionEntryVisibleAndDataNotify(boolean isVisible) {
        // A visible "all questions" entry means no user limit. Later requests pick up the new flag
        // through getRequestObservable, but no reload is started here; only the rows are redrawn.
        isUserQaLimit = !isVisible;
        if (questionStatisticsView != null) {
            TextView mTv_all_question = questionStatisticsView.getmTv_all_question();
            if (mTv_all_question != null) {
                mTv_all_question.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }

        if (mIntermediary != null) {
            mIntermediary.setUserQaLimit(isUserQaLimit);
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /*操作过的问题集合*/
    public String getOperateQuestionIds() {
        // Returns the recorded ids joined by commas, for example "a,b", or null when nothing was
        // recorded. The order follows HashMap iteration and is not fixed.
        if (mOperateQuestionMap == null || mOperateQuestionMap.isEmpty()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, Operation>> entrySet = mOperateQuestionMap.entrySet();
        int index = 0;
        for (Map.Entry<String, Operation> entry : entrySet) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                if (index == entrySet.size() - 1) {
                    sb.append(entry.getKey());
                } else {
                    sb.append(entry.getKey()).append(",");
                }
            }
            index++;
        }

        return sb.toString();
    }

    /**
     * 绑定的Fragment的 刷新接口
     */
    public interface OnRefreshListener {
        void setRefresh(boolean isRefresh);

        boolean isRefreshing();
    }

    /**
     *   接受我更新问题的广播接收者
     */
    private class UpdateQuestionRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int type = intent.getIntExtra("type", 0);
                int questionIndex = intent.getIntExtra("question_index", -1);
                String questionId = intent.getStringExtra("question_id");
                switch (type) {
                    case 0:
                    //编辑更新
                        CreateQuestionVo createQuestionVo = (CreateQuestionVo) intent.getSerializableExtra("question");
                        updateEditQuestionInfo(createQuestionVo);
                        break;
                    case 1:
                    //关注更新
                        boolean isCurrentUserFollow = intent.getBooleanExtra("isCurrentUserFollow", false);
                        int count = intent.getIntExtra("followCount", -1);
                        updateFollowCount(isCurrentUserFollow, questionIndex, questionId, count);
                        break;
                    case 2:
                    //删除更新
                        deleteQuestionItem(questionIndex, questionId);

                        Operation operateDelete = new Operation(questionId, "type_delete");
                        mOperateQuestionMap.put(questionId,operateDelete);
                        break;
                    case 3:
                    //回复问题更新
                        int replayCount = intent.getIntExtra("replayCount", -1);
                        updateQuestionReplayCount(questionIndex, questionId,replayCount);
                        Operation operateReply = new Operation(questionId, "type_reply");
                        mOperateQuestionMap.put(questionId,operateReply);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
