package com.nd.ele.android.exp.core.extra.titlebar;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

/**
 * Base of the answering title bars: once the paper is ready, a paper with an answer time counts
 * the time left down in the timer view (each tick also reaches onTimeTick) and submits the paper
 * without asking when it runs out; a paper without one shows no timer.
 */
public abstract class BaseResponseTitleBarFragment extends BaseCoreFragment {
    protected StartAnswerInfo mStartAnswerInfo;
    /** The timer view, bound in initView. */
    protected TextView mTvTimer;
    /** The seconds left of the answer time. */
    protected long mCountDownTimeSec;
    private CountDownTimer mCountDownTimer;

    /** The start info when the subclass already has it, else null until the paper is ready. */
    protected abstract StartAnswerInfo getStartAnswerInfo();

    protected abstract void onTimeTick(long millisUntilFinished);

    protected abstract TextView getTimerView();

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        StartAnswerInfo startAnswerInfo = getStartAnswerInfo();
        if (startAnswerInfo != null) {
            onStartAnswer(startAnswerInfo);
        }
    }

    protected void initView() {
        mTvTimer = getTimerView();
        mTvTimer.setVisibility(View.GONE);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR")
    private void onStartAnswer(StartAnswerInfo startAnswerInfo) {
        mStartAnswerInfo = startAnswerInfo;
        cancelTimer();
        if (startAnswerInfo.getAnswerTimeMs() <= 0) {
            return;
        }
        getTimerView().setVisibility(View.VISIBLE);
        showTime(startAnswerInfo.getRemainTimeMs());
        mCountDownTimer = new CountDownTimer(Math.max(startAnswerInfo.getRemainTimeMs(), 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
                onTimeTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
                ExpExtraEventProvider.postNoConfirmSubmit();
            }
        }.start();
    }

    private void showTime(long millis) {
        long seconds = (millis + 999) / 1000;
        mCountDownTimeSec = seconds;
        String time = TimeUtils.formatCompetitionTime(seconds);
        getTimerView().setText(seconds < 3600 ? time.substring(3) : time);
    }

    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        cancelTimer();
        super.onDestroyView();
    }
}
