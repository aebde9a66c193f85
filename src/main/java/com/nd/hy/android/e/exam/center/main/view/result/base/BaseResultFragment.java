/*
 * Shows the result of one answering session from a ResultConfig read into the fragment.
 * afterCreate gathers the subclass's widgets, sets this fragment as their click listener, then
 * creates the presenter and calls start. The presenter reports back through the
 * ResultContract.View methods to toggle loading, show errors, store the session and time zone, and
 * show or hide buttons. The code here tolerates a null from any widget getter and checks each
 * widget before using it. Clicks are dispatched in one onClick by comparing the tapped view with
 * the stored fields, and each one opens another page through ExamCenterGoPageHelper.
 */
package com.nd.hy.android.e.exam.center.main.view.result.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.e.exam.center.data.model.UserExam;
import com.nd.hy.android.e.exam.center.main.common.config.ResultConfig;
import com.nd.hy.android.e.exam.center.main.common.type.ExamTimeZoneType;
import com.nd.hy.android.e.exam.center.main.helper.ExamCenterGoPageHelper;
import com.nd.hy.android.e.exam.center.main.view.base.BaseFragment;
import com.nd.hy.android.e.exam.center.main.view.widget.ExamSimpleHeader;
import com.nd.hy.android.e.exam.center.main.view.widget.LoadingAndTipView;

/**
 * The result page of an answering session: title, the answer-again, analysis, history, ranking and
 * walkthrough buttons, and share; subclasses show the score their kind of exam has.
 */
public abstract class BaseResultFragment extends BaseFragment implements ResultContract.View, View.OnClickListener {

    /**
     * Read under the key RESULT_CONFIG. onClick reads it without a null check, so it must be
     * present before any button is tapped.
     */
    @Restore("RESULT_CONFIG")
    protected ResultConfig mResultConfig;
    protected BaseResultPresenter mPresenter;
    protected UserExam mUserExam;
    protected ExamTimeZoneType mExamTimeZoneType;

    protected ExamSimpleHeader mShHeader;
    protected LoadingAndTipView mLoadingAndTipView;
    protected TextView mTvResponse;
    protected TextView mTvAnalyse;
    protected TextView mTvResponseHistory;
    protected TextView mTvResponseRanking;
    protected TextView mTvPblRanking;
    protected TextView mTvWalkthrough;

    protected abstract BaseResultPresenter getResultPresenter();

    public abstract ExamSimpleHeader getSimpleHeader();

    public abstract LoadingAndTipView getViewLoadingAndTip();

    public abstract TextView getResponse();

    public abstract TextView getAnalyse();

    public abstract TextView getResponseHistory();

    public abstract TextView getResponseRanking();

    public abstract TextView getPblRanking();

    public abstract TextView getWalkthrough();

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Views and listeners must exist before start, because the presenter may call back into
        // them.
        initView();
        mPresenter = getResultPresenter();
        mPresenter.start();
    }

    protected void initView() {
        mShHeader = getSimpleHeader();
        mLoadingAndTipView = getViewLoadingAndTip();
        mTvResponse = getResponse();
        mTvAnalyse = getAnalyse();
        mTvResponseHistory = getResponseHistory();
        mTvResponseRanking = getResponseRanking();
        mTvPblRanking = getPblRanking();
        mTvWalkthrough = getWalkthrough();
        // One listener serves all six buttons; null entries, for widgets a subclass lacks, are
        // skipped.
        for (View view : new View[]{mTvResponse, mTvAnalyse, mTvResponseHistory, mTvResponseRanking, mTvPblRanking, mTvWalkthrough}) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        if (mLoadingAndTipView != null) {
            mLoadingAndTipView.setOnRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the error tip runs the presenter's whole start again.
                    mPresenter.start();
                }
            });
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Pages without a loading view ignore the indicator.
        if (mLoadingAndTipView == null) {
            return;
        }
        if (active) {
            mLoadingAndTipView.showLoading();
        } else {
            mLoadingAndTipView.hide();
        }
    }

    @Override
    public void showErrorIndicator(String message) {
        if (mLoadingAndTipView != null) {
            mLoadingAndTipView.showTip(TextUtils.isEmpty(message) ? getString(R.string.hyeec_get_data_error) : message);
        } else {
            // Without a loading view the message goes to showMessage unchanged, so an empty
            // message is not replaced by the default text there.
            showMessage(message);
        }
    }

    @Override
    public void setData(UserExam userExam, ExamTimeZoneType examTimeZoneType) {
        // Only stores the session and the time zone; no widget changes until refreshView is
        // called.
        mUserExam = userExam;
        mExamTimeZoneType = examTimeZoneType;
    }

    @Override
    public void refreshView(UserExam userExam) {
        mUserExam = userExam;
        if (mShHeader != null) {
            mShHeader.setCenterText(userExam.getName());
        }
        // setVisible skips null widgets and uses GONE, so a hidden button takes no space.
        setVisible(mTvAnalyse, userExam.isAnalysisAllowed());
        setVisible(mTvResponseHistory, userExam.isHistoryAble());
        setVisible(mTvResponseRanking, userExam.isRankingAble());
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showPblRankingBtn(String rewardTemplateId) {
        // A null or empty template id hides the button; any other value shows it.
        setVisible(mTvPblRanking, !TextUtils.isEmpty(rewardTemplateId));
    }

    @Override
    public void showWalkthroughBtn() {
        setVisible(mTvWalkthrough, true);
    }

    @Override
    public void showShareBtn() {
        if (mShHeader != null) {
            // The right view starts hidden in ExamSimpleHeader and binding makes it visible, so
            // calling this method is what shows the share button.
            mShHeader.bindRightView(R.string.hyeec_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.handleShareBtnClick(getContext());
                }
            });
        }
    }

    @Override
    public void setResponseBtnVisibility(int visibility) {
        if (mTvResponse != null) {
            mTvResponse.setVisibility(visibility);
        }
    }

    @Override
    public void setResponseBtnContent(String text, boolean clickable) {
        if (mTvResponse != null) {
            mTvResponse.setText(text);
            mTvResponse.setEnabled(clickable);
        }
    }

    @Override
    public void onClick(View view) {
        // Both ids are read first on every click, so mResultConfig must be non-null here.
        String examId = mResultConfig.getExamId();
        String sessionId = mResultConfig.getSessionId();
        if (view == mTvResponse) {
            // Answering again passes no session id, unlike the analysis and ranking pages, which
            // reuse this session's id.
            ExamCenterGoPageHelper.toResponse(getContext(), examId, null, mResultConfig.getResponseType());
        } else if (view == mTvAnalyse) {
            ExamCenterGoPageHelper.toAnalyse(getContext(), examId, sessionId);
        } else if (view == mTvResponseHistory) {
            ExamCenterGoPageHelper.toHistory(getContext(), examId);
        } else if (view == mTvResponseRanking) {
            ExamCenterGoPageHelper.toRanking(getContext(), examId, sessionId);
        } else if (mShHeader != null && view == mShHeader.getLeftView()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Releases the presenter's subscriptions before the page goes away, so no callback
            // reaches a destroyed view.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
