/*
 * Shows a user's past attempts at one exam as a pull-to-refresh, paged list. Loading always runs
 * in two steps: the exam detail is fetched first, and only after it arrives is page 0 of the
 * history requested, because the row binder needs that detail to judge scores. Later pages come
 * from the load-more footer, using the page counter in mPage. Failures on the first page replace
 * the list with a tappable error tip. Tapping a row opens that attempt's result screen.
 */
package com.nd.hy.android.ele.exam.view.history;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.helper.ExamGoPageHelper;
import com.nd.ele.android.measure.problem.common.type.MeasureModuleType;
import com.nd.ele.android.measure.problem.common.type.MeasureResponseType;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.ele.exam.common.config.HistoryConfig;
import com.nd.hy.android.ele.exam.data.model.ExamDetail;
import com.nd.hy.android.ele.exam.data.model.HistoryPageResult;
import com.nd.hy.android.ele.exam.data.model.UserExam;
import com.nd.hy.android.ele.exam.data.service.uc.UcManager;
import com.nd.hy.android.e.exam.center.main.view.widget.custom.RecyclerViewLoadMoreUtil;
import com.nd.hy.android.ele.exam.view.base.BaseFragment;
import com.nd.hy.android.ele.exam.view.support.OnRecyclerViewItemClickListener;
import com.nd.hy.android.e.exam.center.main.view.widget.ExamSimpleHeader;
import com.nd.hy.android.e.exam.center.main.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.List;

import rx.functions.Action1;

public class HistoryResultListFragment extends BaseFragment implements View.OnClickListener, OnRecyclerViewItemClickListener<UserExam> {

    /**
     * Page size sent to the history service. It also sets how far mPage advances, since each
     * successful page that leaves items outstanding moves it on by one.
     */
    private static final int PAGE_SIZE = 20;

    private ExamSimpleHeader mHeader;
    private SwipeRefreshLayout mSrlContainer;
    private RecyclerView mRvHistoryList;
    private RelativeLayout mRlLoading;
    private RelativeLayout mRlTip;
    private TextView mTvTipContent;

    /**
     * Filled from the fragment arguments under the same key that newInstance writes. It supplies
     * the exam id and the extra data forwarded when a result is opened.
     */
    @Restore("HISTORY_RESULT_CONFIG")
    private HistoryConfig mHistoryConfig;

    /**
     * Index of the next page to request. It starts at 0 and is only advanced in updateList, when
     * items are still outstanding.
     */
    private int mPage;
    private HistoryResultListIntermediary mHistoryIntermediary;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    private RecyclerViewLoadMoreUtil mRvLoadMoreUtil;

    private ExamDetail mExamDetail;


    public static HistoryResultListFragment newInstance(HistoryConfig config) {
        return FragmentBuilder.create(new HistoryResultListFragment())
                              .putSerializable("HISTORY_RESULT_CONFIG", config)
                              .build();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.hyee_fragment_exam_history_list;
    }

    /**
     * The views must be bound before getExamDetail runs, because its callbacks change their
     * visibility.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        initView();
        getExamDetail();
    }

    private void initView() {
        mHeader = findView(R.id.sh_header);
        mSrlContainer = findView(R.id.srl_history_list);
        mRvHistoryList = findView(R.id.rv_history_list);
        mRlLoading = findView(R.id.rl_loading);
        mRlTip = findView(R.id.rl_tip);
        mTvTipContent = findView(R.id.tv_tip);

        mHeader.bindBackAction(getActivity());
        mHeader.setCenterText(R.string.hyee_history_title);
        mRlTip.setOnClickListener(this);

        mSrlContainer.setColorSchemeResources(R.color.hyee_pull_refresh_color_1, R.color.hyee_pull_refresh_color_2);
        // A pull gesture reloads from the exam detail, not just page 0, so the row binder also
        // gets a fresh passing score.
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                requestRefresh();
            }
        });
    }

    /**
     * Used for the first load, for pull-to-refresh and for the retry tap. A non-null ExamDetail is
     * stored and then triggers page 0. Any other value, or an error, shows the error tip instead
     * of the list.
     */
    protected void getExamDetail(){
        getDataLayer().getProblemService().getExamDetail(mHistoryConfig.getExamId())
        .compose(this.transformSchedulers())
        .subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null && o instanceof ExamDetail) {
                    mExamDetail = (ExamDetail) o;
                    getHistoryResultList(0);
                } else {
                    showErrorTip(AppContextUtil.getString(R.string.hyee_get_data_error));
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showErrorTip(throwable.getMessage());
            }
        });
    }

    /**
     * Turns the whole screen into the error state. It stops the refresh spinner, hides the list
     * and loading views, and shows the tip with its message and error icon. Tapping the tip
     * retries through onClick.
     */
    private void showErrorTip(String message){
        mSrlContainer.setRefreshing(false);
        mSrlContainer.setEnabled(true);
        mSrlContainer.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.GONE);
        mRlTip.setVisibility(View.VISIBLE);
        mTvTipContent.setText(message);
        mTvTipContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hyee_ic_error, 0, 0);
    }

    /**
     * Swipe refresh is disabled while a request is in flight, so a pull cannot start a second
     * load. Both callbacks enable it again.
     */
    private void getHistoryResultList(final int page) {
        mSrlContainer.setEnabled(false);

        getDataLayer().getExamService().getHistoryResultList(mHistoryConfig.getExamId(), UcManager.getUserId(), page, PAGE_SIZE)
                .compose(this.transformSchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mSrlContainer.setRefreshing(false);
                        mSrlContainer.setEnabled(true);

                        if (o != null && o instanceof HistoryPageResult) {
                            HistoryPageResult historyPageResult = (HistoryPageResult) o;
                            updateList(page, historyPageResult);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mSrlContainer.setRefreshing(false);

                        mSrlContainer.setEnabled(true);

                        // A failed first page has no list to fall back on, so the error tip is
                        // shown. A failed later page only changes the footer, which already exists
                        // because load-more is wired up in initIntermediary.
                        if (page == 0) {
                            showErrorTip(throwable.getMessage());
                        } else {
                            if (mRvLoadMoreUtil.getLoadState() == 0) {
                                mRvLoadMoreUtil.setBottomState(1);
                            }
                        }
                    }
                });
    }

    /**
     * A null item list changes only the visibility of the views. The adapter is left as it is and
     * mPage does not move. Worked example with total count 45: page 0 holds 20 items, so the
     * footer goes to state 3 and mPage becomes 1. Page 1 brings the total to 40 and mPage becomes
     * 2. Page 2 brings it to 45, which meets the count, so the footer goes to state 2.
     */
    private void updateList(int page, HistoryPageResult historyPageResult) {
        mSrlContainer.setVisibility(View.VISIBLE);
        mRlLoading.setVisibility(View.GONE);
        mRlTip.setVisibility(View.GONE);
        List<UserExam> userExamList = historyPageResult.getUserExamList();
        if (userExamList != null) {
            // Page 0 rebuilds the intermediary, adapter and load-more helper, so a refresh binds
            // rows against the newly fetched ExamDetail.
            if (page == 0 || mHistoryIntermediary == null) {
                initIntermediary();
            }
            if (page == 0) {
                mHistoryIntermediary.setHistoryList(userExamList);
            } else {
                mHistoryIntermediary.addHistoryList(userExamList);
            }
            mAdapter.notifyDataSetChanged();

            if (mHistoryIntermediary.getItemCount() >= historyPageResult.getCount()) {
                mRvLoadMoreUtil.setBottomState(2);
            } else {
                mRvLoadMoreUtil.setBottomState(3);
                mPage = page + 1;
            }
        }
    }

    /**
     * Creates the row binder, wraps it in the header/footer adapter, and attaches the load-more
     * helper that calls requestLoadMore. The layout manager is shared between the adapter and the
     * RecyclerView.
     */
    private void initIntermediary() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mHistoryIntermediary = new HistoryResultListIntermediary(getActivity(), mExamDetail);
        mHistoryIntermediary.setOnItemClickListener(this);
        mAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mHistoryIntermediary);
        mRvLoadMoreUtil = new RecyclerViewLoadMoreUtil(getActivity(),mRvHistoryList, mAdapter);
        mRvLoadMoreUtil
                .setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        requestLoadMore();
                    }
                });

        mRvHistoryList.setLayoutManager(linearLayoutManager);
        mRvHistoryList.setAdapter(mAdapter);
    }

    private void requestLoadMore() {
        getHistoryResultList(this.mPage);
    }

    /**
     * Runs on the named bus event as well as on a pull. The sticky copy is cleared so the same
     * event does not trigger another refresh later.
     */
    @ReceiveEvents(name = "ele.measure.EXERCISE_CHANGE_SUBJECT_USER_SCORE")
    private void requestRefresh(){
        EventBus.clearStickyEvents("ele.measure.EXERCISE_CHANGE_SUBJECT_USER_SCORE");
        mSrlContainer.setRefreshing(true);
        getExamDetail();
    }


    @Override
    public void onClick(View view) {
        if (!FastClickUtil.isFastDoubleClick()) {
            int viewId = view.getId();
            if (viewId == R.id.tv_header_left) {
                getActivity().finish();
            } else if (viewId == R.id.rl_tip) {
                mRlLoading.setVisibility(View.VISIBLE);
                mRlTip.setVisibility(View.GONE);
                getExamDetail();
            }
        }
    }

    /**
     * The module type is worked out from the exam detail's type and subtype. The rest of the
     * values come from the config, plus the tapped attempt's session id.
     */
    @Override
    public void onItemClick(int position, UserExam userExam) {
        MeasureModuleType moduleType = MeasureModuleType.transferModuleType(mExamDetail.getType(), mExamDetail.getSubType());
        ExamGoPageHelper.toMeasureResult(getContext(),
                mHistoryConfig.getExamId(),
                userExam.getSessionId(),
                mHistoryConfig.getCustomData(),
                moduleType.getValue(),
                getMeasureResponseTypeStr(),
                String.valueOf(1),
                mHistoryConfig.getNoteBizCmp(),
                mHistoryConfig.getNoteBizParam(),
                mHistoryConfig.getNoteBizOtherData(),
                mHistoryConfig.getSource());
    }

    /**
     * A config with no response type falls back to NORMAL_RESPONSE.
     */
    private String getMeasureResponseTypeStr(){
        MeasureResponseType measureResponseType = mHistoryConfig.getMeasureResponseType();
        return measureResponseType == null ? MeasureResponseType.NORMAL_RESPONSE.getValue() :
                measureResponseType.getValue();
    }

    /**
     * Closes the host activity when the named bus event arrives, first clearing its sticky copy.
     */
    @ReceiveEvents(name = "ele.exam.CLOSE_SCORE_LIST")
    private void finishSelf() {
        EventBus.clearStickyEvents("ele.exam.CLOSE_SCORE_LIST");
        getActivity().finish();
    }
}
