/*
 * Shows an exam ranking screen: the current user's own rank summary at the top, a ranked list
 * below, pull-to-refresh, an empty view and a tappable error tip. newInstance puts the exam id,
 * session id and ranking type into the arguments, and the @Restore fields receive them.
 * afterCreate binds views and wraps ExamRankIntermediary in RecyclerViewHeaderFooterAdapter, then
 * starts requestUserRankData. That fetches the user's rank (challenge or max-score variant, chosen
 * by ranking type "2"), fills the summary, and then requests list page 0, which updateList loads
 * into the intermediary. A failure in either request replaces the content with the error tip, and
 * tapping the tip restarts the chain.
 */
package com.nd.hy.android.ele.exam.view.ranking;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.utils.NumberUtil;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.ele.exam.data.model.ExamRankingPageResult;
import com.nd.hy.android.ele.exam.data.model.UserExamRanking;
import com.nd.hy.android.ele.exam.data.service.uc.UcManager;
import com.nd.hy.android.ele.exam.utils.ExamBusinessUtil;
import com.nd.hy.android.ele.exam.view.base.BaseFragment;
import com.nd.hy.android.ele.exam.view.common.ExamEmptyView;
import com.nd.hy.android.e.exam.center.main.view.widget.ExamSimpleHeader;
import com.nd.hy.android.e.exam.center.main.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;

public class ExamRankingListFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mIvMineHead;
    private TextView mTvMyRanking;
    private TextView mTvScore;
    private TextView mTvCostTime;
    private RelativeLayout mRlTip;
    private RecyclerView mRvRankList;
    private TextView mTvTipContent;
    private ExamSimpleHeader mHeader;

    private RecyclerViewHeaderFooterAdapter mRankHeaderFooterAdapter;
    private ExamRankIntermediary mRankIntermediary;
    private SwipeRefreshLayout mSrlRankList;
    private RelativeLayout mRlLoading;
    private TextView mTvTabRank;
    private TextView mTvTabName;
    /**
     * 每页加载的数量
     */
    private static final int PAGE_SIZE = 100;
    /**
     * Used only by the challenge-ranking request for the user's own rank.
     */
    @Restore("SESSION_ID")
    private String mSessionId;

    @Restore("EXAM_ID")
    private String mExamId;
    /**
     * The value "2" selects the challenge variant for titles, the user-rank request, the summary
     * score and the description line; any other value, null included, selects the max-score
     * variant.
     */
    @Restore("RANKING_TYPE")
    private String mRankingType;
    private TextView mTvMaxScoreTab;
    private TextView mTvCostTimeTab;
    private TextView mChallengeRankDescription;
    private RelativeLayout mRlMainContainer;
    private LinearLayout mLlRankInfo;
    private TextView mTvMyRankingTitle;
    private ExamEmptyView mEmptyView;

    public static ExamRankingListFragment newInstance(String examId, String sessionId, String rankingType){
        return FragmentBuilder.create(new ExamRankingListFragment())
                .putSerializable("EXAM_ID", examId)
                .putSerializable("SESSION_ID", sessionId)
                .putSerializable("RANKING_TYPE", rankingType)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_fragment_exam_rank_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Views are bound first because initIntermediary attaches listeners and adapters to
        // mSrlRankList and mRvRankList; the request comes last so its callbacks find every view
        // ready.
        initView();
        initIntermediary();
        // true marks the first load, so the list is requested with a ranking of 0 rather than the
        // user's own rank.
        requestUserRankData(true);
    }

    private void initView() {
        mHeader = (ExamSimpleHeader) findView(R.id.sh_simple_header);
        mHeader.setCenterText(R.string.hyee_rank_board_title);
        mHeader.bindBackAction(getActivity());
        mRlMainContainer = (RelativeLayout) findView(R.id.rl_rank_list_main_container);
        mLlRankInfo = (LinearLayout) findView(R.id.ll_mine_rank_info);
        //查看我的排名
        mIvMineHead = (ImageView) findView(R.id.iv_mine_head);
        //"我的排名" 的标题
        mTvMyRankingTitle = (TextView) findView(R.id.tv_my_ranking_title);
        mTvMyRanking = (TextView) findView(R.id.tv_my_ranking);
        //排名列表样式
        mTvMaxScoreTab = (TextView)findView(R.id.tv_rank_second_tab);
        mChallengeRankDescription = (TextView)findView(R.id.tv_challenge_ranking_description);
        mTvScore = (TextView) findView(R.id.tv_score);
        mTvCostTimeTab = (TextView)findView(R.id.tv_rank_third_tab);
        mTvCostTimeTab.setText(R.string.hyee_exam_rank_cost_time);
        mEmptyView = (ExamEmptyView)findView(R.id.empty_exam_ranking);
        // Despite the view id, this shows the user's own cost time in the summary row.
        mTvCostTime = (TextView) findView(R.id.tv_mine_percent);
        mTvTabRank = (TextView)findView(R.id.tv_tab_rank);
        mTvTabName = (TextView)findView(R.id.tv_tab_name);
        mSrlRankList = (SwipeRefreshLayout) findView(R.id.srl_rank_list);
        mSrlRankList.setColorSchemeResources(R.color.hyee_pull_refresh_color_1, R.color.hyee_pull_refresh_color_2);
        mRvRankList = (RecyclerView) findView(R.id.rv_rank_list);
        mRlLoading = (RelativeLayout) findView(R.id.rl_loading);
        mRlTip = (RelativeLayout) findView(R.id.rl_tip);
        mTvTipContent = (TextView) findView(R.id.tv_tip);
        // Only the tip gets this listener here; onClick also handles tv_header_left should it be
        // wired to this fragment.
        mRlTip.setOnClickListener(this);
        mChallengeRankDescription.setVisibility(View.GONE);
        // Same API 17 guard as the row holder; under a right-to-left locale both column headers
        // are right-aligned to match the rows.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
                mTvTabRank.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mTvTabName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        }
        mEmptyView.getTvHint().setText(getString(R.string.hyee_exam_rank_list_empty_tip1));
        mEmptyView.getTvHint2().setText(getString(R.string.hyee_exam_rank_list_empty_tip2));
        // Title and score-column header follow the ranking type so the summary and list describe
        // the same score.
        if ("2".equals(mRankingType)){
            mTvMyRankingTitle.setText(R.string.hyee_challenge_ranking);
            mTvMaxScoreTab.setText(R.string.hyee_challenge_score);
        } else{
            mTvMyRankingTitle.setText(R.string.hyee_max_score_ranking);
            mTvMaxScoreTab.setText(R.string.hyee_exam_rank_max_score);
        }

    }

    private void initIntermediary() {

        // A single layout manager is shared by the wrapping adapter and the RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //排名列表
        mRankIntermediary = new ExamRankIntermediary(getContext());
        //排名列表（含头）
        mRankHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mRankIntermediary);
        // A pull passes false, so the list request carries the user's own ranking from the fresh
        // summary.
        mSrlRankList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestUserRankData(false);

            }
        });
        mRvRankList.setLayoutManager(layoutManager);
        mRvRankList.setAdapter(mRankHeaderFooterAdapter);

    }

    /**
     * Hides both the content and the loading view, then shows the message with an error icon above
     * it; tapping this tip retries.
     */
    private void showErrorTip(String tip) {
        mRlMainContainer.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.GONE);
        mRlTip.setVisibility(View.VISIBLE);
        mTvTipContent.setText(tip);
        mTvTipContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hyee_ic_error, 0, 0);
    }

    /**
     * 排名列表为空的提示信息
     */
    private void showEmptyView(){
        // Shown when the server reports a count of zero or less; the content and loading views are
        // hidden.
        mRlMainContainer.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 请求过滤用户排名信息，成功后再请求排名列表
     * @param firstRequest --是否首次请求；非首次时带上我的排名去请求列表
     */
    private void requestUserRankData(final boolean firstRequest) {
        // The challenge variant is looked up by exam and session id; the max-score variant by exam
        // and the current user id.
        Observable<UserExamRanking>  mExamRankingObservable = null;
        if ("2".equals(mRankingType)){
            mExamRankingObservable = getDataLayer().getExamService().getChallengeUserRanking(mExamId, mSessionId);
        }
        else{
            mExamRankingObservable = getDataLayer().getExamService().getUserMaxScoreRanking(mExamId, UcManager.getUserId());
        }
        // Applies the base fragment's scheduler transformer before subscribing, so the callbacks
        // below update views.
        mExamRankingObservable.
                compose(transformSchedulers()).
                subscribe(new Action1<Object>() {
                    public void call(Object object) {
                        // myRanking stays 0 on the first request, or when the result is null or
                        // not a UserExamRanking; either way page 0 of the list is still requested.
                        // A null result also skips setMyRankInfo, leaving the summary row as it
                        // was.
                        int myRanking = 0;
                        if (object != null && object instanceof  UserExamRanking) {
                            UserExamRanking myRankInfo = (UserExamRanking) object;
                            setMyRankInfo(myRankInfo);
                            if (!firstRequest) {
                                myRanking = myRankInfo.getRanking();
                            }
                        }
                        requestListData(0, myRanking);
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable throwable) {
                        // A failure here stops the chain, so no list request is made.
                        showErrorTip(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Both shown callers pass page 0, which makes updateList replace the list; a higher page would
     * append.
     */
    private void requestListData(final int page, int myRanking) {

        getDataLayer().getExamService()
                .getExamRankingList(mExamId, page, PAGE_SIZE, myRanking)
                .compose(transformSchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        updateList(page, (ExamRankingPageResult) o);
                        // Ends the pull-to-refresh spinner after the list is updated; the error
                        // path below ends it too.
                        mSrlRankList.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorTip(throwable.getMessage());
                        mSrlRankList.setRefreshing(false);
                    }
                });
    }

    private void updateList(int page, ExamRankingPageResult pageResult) {

        // A null result changes nothing, so any loading view stays. A count of zero or less shows
        // the empty view. Otherwise the content is shown, and a null entry list keeps the previous
        // rows.
        if (pageResult != null) {
            if (pageResult.getCount() <= 0)
                showEmptyView();
            else {
                if ("2".equals(mRankingType)) {
                    mChallengeRankDescription.setVisibility(View.VISIBLE);
                }
                mRlMainContainer.setVisibility(View.VISIBLE);
                mRlLoading.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                List<UserExamRanking> userExamList = pageResult.getUserExamRankingList();
                if (userExamList != null) {
                    if (page == 0) {
                        mRankIntermediary.setRankList(userExamList);
                    } else {
                        mRankIntermediary.addRankList(userExamList);
                    }
                }
            }
        }
        
    }

    /**
     * 我的排名信息的展示
     */
    private void setMyRankInfo(UserExamRanking myRankInfo) {
        // A null info hides the whole summary row instead of leaving stale values.
        if (myRankInfo != null) {
            mLlRankInfo.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(myRankInfo.getPhotoUrl())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.hyee_person_image_empty)
                    .into(new BitmapImageViewTarget(mIvMineHead) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mIvMineHead.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            int myPosition = myRankInfo.getRanking();
            // A ranking of 0 is shown as "-", meaning the user has no place in the ranking.
            if (myPosition == 0){
                mTvMyRanking.setText("-");
            }else{
                mTvMyRanking.setText(String.valueOf(myPosition));
            }
            float score;
            // Challenge rankings show the entry's score; max-score rankings show its best score,
            // matching the column header chosen in initView.
            if ("2".equals(mRankingType)) {
                score = myRankInfo.getScore();
            } else {
                score = myRankInfo.getBestScore();
            }

            mTvScore.setText(NumberUtil.decimalFormatScore(score, 1));
            mTvCostTime.setText(ExamBusinessUtil.calculateCostTime(myRankInfo.getCostTimes()));

        }else{
            mLlRankInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // Taps arriving in quick succession are ignored so a retry is not started twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_header_left) {
            getActivity().finish();
        } else if (id == R.id.rl_tip) {
            // Shows loading and hides the tip, then restarts from the user-rank request as a first
            // load.
            mRlLoading.setVisibility(View.VISIBLE);
            mRlTip.setVisibility(View.GONE);
            requestUserRankData(true);
        }
    }
}
