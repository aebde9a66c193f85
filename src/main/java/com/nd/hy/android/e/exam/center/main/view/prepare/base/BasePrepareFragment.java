/*
 * Drives the prepare page of one exam from a PrepareConfig read into the fragment. Subclasses
 * supply the widgets through the abstract getters. afterCreate collects them, wires the clicks,
 * creates the presenter and starts the first fetch behind the loading cover. The presenter answers
 * through the BasePrepareContract.View methods here: refreshView fills the texts and link
 * visibility from the ExamDetail, setResponseBtnContent sets the answer button, and showErrorTip
 * swaps the cover for a tappable error. Pull-to-refresh and that retry tap both call getExamDetail
 * again, and the presenter's subscription is released in onDestroy.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.e.exam.center.data.model.ExamDetail;
import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.common.type.ExamTimeZoneType;
import com.nd.hy.android.e.exam.center.main.helper.ExamCenterGoPageHelper;
import com.nd.hy.android.e.exam.center.main.helper.ExamTimeZoneTypeHelper;
import com.nd.hy.android.e.exam.center.main.utils.TimeUtils;
import com.nd.hy.android.e.exam.center.main.view.base.BaseFragment;
import com.nd.hy.android.e.exam.center.main.view.widget.ExamSimpleHeader;
import com.nd.hy.android.e.exam.center.main.view.widget.LoadingAndTipView;
import com.nd.hy.android.e.exam.center.main.view.widget.SwipeRefreshLayoutPlus;
import com.zen.android.rt.RichTextView;

/**
 * The prepare page of an exam, competition or exercise: title, question count, answer time and
 * description, the history and ranking links, and the answer button that the presenter sets.
 */
public abstract class BasePrepareFragment extends BaseFragment implements BasePrepareContract.View {

    /**
     * Read under the key PREPARE_CONFIG. The code here allows it to be null, which leaves the exam
     * id and the response type that are passed on null as well.
     */
    @Restore("PREPARE_CONFIG")
    protected PrepareConfig mPrepareConfig;
    protected String mExamId;
    protected BasePreparePresenter mPresenter;
    /**
     * The last detail the presenter delivered. It is null until the first success, so a ranking or
     * answer click before then passes a null session id.
     */
    protected ExamDetail mExamDetail;
    protected ExamTimeZoneType mExamTimeZoneType;
    protected boolean mIsOnPause;

    protected ExamSimpleHeader mSimpleHeader;
    protected LoadingAndTipView mLoadingAndTipView;
    protected SwipeRefreshLayoutPlus mSrlPrepare;
    protected ScrollView mSvDescription;
    protected TextView mTvResponse;
    protected TextView mTvResponseHistory;
    protected TextView mTvResponseRanking;
    protected TextView mTvPblRanking;
    protected TextView mTvQuestionCount;
    protected TextView mTvResponseDuration;
    protected RichTextView mRtvDescription;
    protected FrameLayout mFlEnrollContainer;

    protected abstract BasePreparePresenter getPresenter();

    public abstract ExamSimpleHeader getSimpleHeader();

    public abstract LoadingAndTipView getLoadingAndTipView();

    public abstract SwipeRefreshLayoutPlus getSwipeRefreshLayout();

    public abstract ScrollView getScrollViewContainer();

    public abstract TextView getResponse();

    public abstract TextView getResponseHistory();

    public abstract TextView getResponseRanking();

    public abstract TextView getPblRanking();

    public abstract TextView getQuestionCount();

    public abstract TextView getResponseDuration();

    public abstract RichTextView getDescription();

    public abstract FrameLayout getEnrollContainer();

    public abstract int getEnrollContainerId();

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The click listeners read mExamId only when tapped, so every click uses the value set
        // here.
        mExamId = mPrepareConfig == null ? null : mPrepareConfig.getExamId();
        initView();
        initClickEvent();
        // The listeners set just above read mPresenter when they fire, so it only has to be
        // assigned before the first tap or callback.
        mPresenter = getPresenter();
        // The cover stays up until refreshView hides it or showErrorTip turns it into a tip.
        showLoading();
        mPresenter.getExamDetail();
    }

    protected void initView() {
        mSimpleHeader = getSimpleHeader();
        mLoadingAndTipView = getLoadingAndTipView();
        mSrlPrepare = getSwipeRefreshLayout();
        mSvDescription = getScrollViewContainer();
        mTvResponse = getResponse();
        mTvResponseHistory = getResponseHistory();
        mTvResponseRanking = getResponseRanking();
        mTvPblRanking = getPblRanking();
        mTvQuestionCount = getQuestionCount();
        mTvResponseDuration = getResponseDuration();
        mRtvDescription = getDescription();
        mFlEnrollContainer = getEnrollContainer();
        // Only the header may be null here; when there is one, its left button finishes the
        // hosting activity.
        if (mSimpleHeader != null) {
            mSimpleHeader.bindBackAction(getActivity());
        }
    }

    /**
     * The refresh layout, the loading view and the answer button are dereferenced without checks,
     * so subclasses must return non-null for those three.
     */
    protected void initClickEvent() {
        mSrlPrepare.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture's spinner is the only indicator for this fetch. The cover is
                // not shown, so the current content stays visible until refreshView or
                // showErrorTip stops the spinner.
                mPresenter.getExamDetail();
            }
        });
        mLoadingAndTipView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry comes from the error tip, which covers the page, so the cover goes
                // back to loading before the fetch starts.
                showLoading();
                mPresenter.getExamDetail();
            }
        });
        mTvResponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startResponse(mExamId);
            }
        });
        // The history and ranking links are optional; if a subclass returns null for one, that
        // link simply gets no listener.
        if (mTvResponseHistory != null) {
            mTvResponseHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExamCenterGoPageHelper.toHistory(getContext(), mExamId);
                }
            });
        }
        if (mTvResponseRanking != null) {
            mTvResponseRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The session id comes from the last loaded detail, and it is null if the link
                    // is tapped before any detail has arrived.
                    ExamCenterGoPageHelper.toRanking(getContext(), mExamId,
                            mExamDetail == null ? null : mExamDetail.getSessionId());
                }
            });
        }
    }

    @Override
    public void showLoading() {
        mLoadingAndTipView.showLoading();
    }

    @Override
    public void showErrorTip(String message) {
        // Stops the pull-to-refresh spinner if this failure answered a pull. An empty or null
        // message, such as one from an exception without a message, falls back to the generic
        // error string.
        mSrlPrepare.setRefreshing(false);
        mLoadingAndTipView.showTip(TextUtils.isEmpty(message) ? getString(R.string.hyeec_get_data_error) : message);
    }

    @Override
    public void refreshView(ExamDetail examDetail) {
        mExamDetail = examDetail;
        mExamTimeZoneType = ExamTimeZoneTypeHelper.getExamTimeZoneType(examDetail.getBeginTime(),
                examDetail.getEndTime(), examDetail.getEndAnswerTime());
        // Ends the pull spinner or the loading cover, whichever one started this fetch.
        mSrlPrepare.setRefreshing(false);
        mLoadingAndTipView.hide();
        if (mSimpleHeader != null) {
            mSimpleHeader.setCenterText(examDetail.getName());
        }
        if (mTvQuestionCount != null) {
            mTvQuestionCount.setText(getString(R.string.hyeec_question_count, examDetail.getQuestionCount()));
        }
        if (mTvResponseDuration != null) {
            // A duration of 0 or below shows the infinite-time text; any positive value is
            // formatted by TimeUtils.formatRemain.
            mTvResponseDuration.setText(examDetail.getDuration() <= 0 ? getString(R.string.hyeec_infinite_time)
                    : TimeUtils.formatRemain(getContext(), examDetail.getDuration()));
        }
        if (mRtvDescription != null) {
            mRtvDescription.setHtmlFromString(examDetail.getDescription());
        }
        if (mTvResponseHistory != null) {
            // Hidden links use GONE, so they take no space in the layout.
            mTvResponseHistory.setVisibility(examDetail.isHistoryAble() ? View.VISIBLE : View.GONE);
        }
        if (mTvResponseRanking != null) {
            mTvResponseRanking.setVisibility(examDetail.isRankingAble() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setResponseBtnContent(int textRes, boolean clickable) {
        // Resolves the resource and goes through the String overload, so both paths set the button
        // the same way.
        setResponseBtnContent(getString(textRes), clickable);
    }

    @Override
    public void setResponseBtnContent(String text, boolean clickable) {
        mTvResponse.setText(text);
        // A disabled button does not deliver clicks, so startResponse cannot run while the
        // presenter has the button turned off.
        mTvResponse.setEnabled(clickable);
    }

    /**
     * Opens the answering page of the exam.
     */
    public void startResponse(String measureId) {
        // The session id comes from the last loaded detail and the response type from the config;
        // each is null when its source is null.
        ExamCenterGoPageHelper.toResponse(getContext(), measureId,
                mExamDetail == null ? null : mExamDetail.getSessionId(),
                mPrepareConfig == null ? null : mPrepareConfig.getMeasureResponseType());
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // mPresenter is set only in afterCreate; this check covers a resume that arrives before it
        // is set.
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Released before super.onDestroy so that a fetch still in flight cannot call
            // refreshView or showErrorTip on a destroyed page.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
