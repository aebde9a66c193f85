/*
 * Gives the shared flow of a PK prepare page. afterCreate binds the views that a subclass returns
 * from its abstract getters and wires pull-to-refresh and two clickable texts. It then takes the
 * presenter from the subclass and starts it. The presenter answers through showLoading,
 * refreshView or showErrorIndicator. refreshView stores the details and the PK's time-zone state
 * in protected fields, which subclasses can read, and setResponseBtnContent sets the answer
 * button's text and state together. Pull-to-refresh, the bus event and the retry button all reload
 * through the same presenter.
 */
package com.nd.ele.android.exp.pk.vp.prepare.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkVo;
import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.common.helper.PkTimeZoneTypeHelper;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.zen.android.rt.RichTextView;

/**
 * The prepare page of a PK: title, answer time, rules text, the ranking link and the answer
 * button, over the details the presenter loads; pull to load them again.
 */
public abstract class BasePrepareFragment extends PkBaseFragment implements BasePrepareContract.View, View.OnClickListener {

    /**
     * Passed as the PK id to both the ranking page and the answer page.
     */
    @Restore("pk_id")
    protected String mExamId;
    /**
     * Stays null until afterCreate, which is why onRefreshPrepare and onDestroyView check it
     * before use.
     */
    protected BasePreparePresenter mPresenter;
    protected PkDetailV2 mPkDetailV2;
    /**
     * Derived on every refreshView, and FINISH whenever the loaded details carry no PkVo.
     */
    protected PkTimeZoneType mPkTimeZoneType;
    /**
     * This class only ever sets it to true, in onPause.
     */
    protected boolean mIsOnPause;

    protected ExpComSimpleHeader mSimpleHeader;
    protected LoadingAndTipView mLoadingAndTipView;
    protected SwipeRefreshLayoutPlus mSrlPrepare;
    protected ScrollView mSvDescription;
    protected TextView mTvFirstResponse;
    protected TextView mTvPblRanking;
    protected TextView mTvResponseDuration;
    protected RichTextView mRtvDescription;

    /**
     * Called once, in afterCreate, after the views are bound, because the presenter may call back
     * into them at once.
     */
    protected abstract BasePreparePresenter getPresenter();

    public abstract ExpComSimpleHeader getSimpleHeader();

    public abstract LoadingAndTipView getLoadingAndTipView();

    public abstract SwipeRefreshLayoutPlus getSwipeRefreshLayout();

    public abstract ScrollView getScrollViewContainer();

    public abstract TextView getResponse();

    public abstract TextView getPblRanking();

    public abstract TextView getResponseDuration();

    public abstract RichTextView getDescription();

    public abstract int getEnrollContainerId();

    /**
     * refreshView calls this, and setEnrollHintVisibility, with false on every load, so the enroll
     * views start hidden each time.
     */
    public abstract void setEnrollVisibility(boolean visibility);

    public abstract boolean isEnrollContainChild();

    public abstract void enablePkRank(PkDetailV2 pkDetailV2);

    public abstract void setEnrollHintVisibility(boolean visibility);

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The order matters: the views must exist before initClickEvent sets listeners on them,
        // and before start() calls showLoading on the loading view.
        initView();
        initClickEvent();
        mPresenter = getPresenter();
        mPresenter.start();
    }

    /**
     * Each getter is called once here, and the results are cached in the fields that the rest of
     * the class uses.
     */
    protected void initView() {
        mSimpleHeader = getSimpleHeader();
        mLoadingAndTipView = getLoadingAndTipView();
        mSrlPrepare = getSwipeRefreshLayout();
        mSvDescription = getScrollViewContainer();
        mTvFirstResponse = getResponse();
        mTvPblRanking = getPblRanking();
        mTvResponseDuration = getResponseDuration();
        mRtvDescription = getDescription();
        mSimpleHeader.bindBackAction(getActivity());
    }

    protected void initClickEvent() {
        // A pull calls getPkDetail rather than start, so the full loading view is not shown and
        // only the swipe spinner shows.
        mSrlPrepare.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getPkDetail();
            }
        });
        mTvFirstResponse.setOnClickListener(this);
        mTvPblRanking.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the answer text always counts as a first answer, so clickAnswerBtn is never
        // called from here with false.
        if (id == R.id.tv_first_response) {
            clickAnswerBtn(true);
        } else if (id == R.id.tv_pk_ranking) {
            PkGoPageHelper.goPageToPkRanking(getContext(), mExamId);
        }
    }

    /** Opens the answering of the PK; a first answer starts without a session of its own. */
    protected void clickAnswerBtn(boolean isFirst) {
        // The session is null when no details have loaded yet or they hold no session.
        UserExamSession session = mPkDetailV2 == null ? null : mPkDetailV2.getUserExamSession();
        // Trace: with isFirst true the session id is null; with isFirst false and a session
        // present, that session's id is passed; with no session it is null.
        PkGoPageHelper.goPagePkAnswer(getContext(), mExamId,
                isFirst || session == null ? null : session.getUserExamSessionId(), isFirst);
    }

    @Override
    public void showLoading() {
        mLoadingAndTipView.showLoadingView();
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // The swipe spinner is stopped first, so that a failed pull does not keep spinning.
        mSrlPrepare.setRefreshing(false);
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                // Retry calls start, so the full loading view shows again rather than the swipe
                // spinner.
                mPresenter.start();
            }
        });
    }

    @Override
    public void refreshView(PkDetailV2 pkDetailV2) {
        // Both indicators are cleared, since a load may have come from either a pull or start.
        mSrlPrepare.setRefreshing(false);
        mLoadingAndTipView.dismissLoadingView();
        mPkDetailV2 = pkDetailV2;
        PkVo pkVo = pkDetailV2.getPkVo();
        // For example, details with no PkVo give FINISH; otherwise the helper decides from the
        // start and end times.
        mPkTimeZoneType = pkVo == null ? PkTimeZoneType.FINISH
                : PkTimeZoneTypeHelper.getType(pkVo.getStartTime(), pkVo.getEndTime());
        if (pkVo != null) {
            mSimpleHeader.setCenterText(pkVo.getTitle());
            mTvResponseDuration.setText(getString(R.string.ele_exp_pk_response_duration,
                    pkVo.getDuration() / 60));
            // An empty description leaves the earlier rich text in place, so a reload without a
            // description keeps the old text.
            if (!TextUtils.isEmpty(pkVo.getDescription())) {
                mRtvDescription.setHtmlFromString(pkVo.getDescription());
            }
        }
        setEnrollVisibility(false);
        setEnrollHintVisibility(false);
    }

    /**
     * For subclasses: sets the answer button's text and enabled state in one step.
     */
    protected void setResponseBtnContent(int resId, boolean enable) {
        mTvFirstResponse.setText(resId);
        mTvFirstResponse.setEnabled(enable);
    }

    /** Posted when the user left to challenge a rival: the details change with it. */
    @ReceiveEvents(name = "REFRESH_PREPARE_FRAGMENT")
    private void onRefreshPrepare() {
        // The sticky copy is cleared, so that the same posting is not handled again later.
        EventBus.clearStickyEvents("REFRESH_PREPARE_FRAGMENT");
        // The event can arrive before afterCreate has created the presenter.
        if (mPresenter != null) {
            mPresenter.getPkDetail();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the subscriptions drops any load still in flight, so no callback reaches a view
        // that is gone.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
