/*
 * Shows a quit prompt with a timer started at five seconds and closes the video player when the
 * reported second reaches zero, unless the user cancels first. onBindView looks up the views,
 * hides the replay row and next-title text, and starts an RxTimer whose ticks arrive in onChange.
 * Tapping cancel destroys the timer and hides the plugin. App destroy also tears the timer down,
 * and startTimer clears any earlier timer before making a new one.
 */
package com.nd.sdp.android.efv.plugin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.timer.core.RxTimer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.Hack;

public class TimingQuitPlugin extends VideoPlugin implements RxTimer.OnChangeListener, View.OnClickListener {

    /**
     * Starting value for the timer, in seconds.
     */
    private static final int COUNT_DOWN_TIME = 5;
    private LinearLayout mLlReplay;
    private TextView mTvTip;
    private TextView mTvCancle;
    private TextView mTvNextTitle;

    private RxTimer mTimer;

    public TimingQuitPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        initView();
        // initView runs first so that startShow can check mTvTip; the timer starts only when the
        // tip view was found.
        startShow();
    }

    private void initView() {
        mLlReplay = (LinearLayout) findViewById(R.id.ll_replay);
        mTvTip = (TextView) findViewById(R.id.tv_next_tip);
        mTvCancle = (TextView) findViewById(R.id.tv_cancle);
        mTvNextTitle = (TextView) findViewById(R.id.tv_next_title);
        mTvNextTitle.setVisibility(View.GONE);
        mLlReplay.setVisibility(View.GONE);
        mTvCancle.setOnClickListener(this);
    }

    public void startShow() {
        if (mTvTip != null) {
            startTimer();
        }

    }


    private void startTimer() {
        // Drops any running timer first, so repeated calls never leave two timers driving
        // onChange.
        destroyTimer();

        mTimer = RxTimer.create().setBaseSecond(COUNT_DOWN_TIME).setDirection(1)
                .setInvokeChangeOnStart(true)
                .setOnChangeListener(this)
                .start();
    }

    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.destroy();
            // Nulling the field lets destroyTimer run again later, such as from onClick and then
            // onAppDestroy, without destroying the same timer twice.
            mTimer = null;
        }
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        destroyTimer();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancle) {
            destroyTimer();
            hide();
        }
    }

    @Override
    public void onChange(long sec, String formatTime) {
        // The tip text is refreshed on every change, including the final call where sec is 0.
        mTvTip.setText(AppContextUtil.getString(R.string.efv_quit_tip, sec));
        // At zero or below, the plugin hides itself, leaves full screen if needed and finishes the
        // player.
        if (sec <= 0) {
            hide();
            if (isFullScreen()) {
                setFullScreen(false);
            }
            getVideoPlayer().finish();
        }
    }
}
