/*
 * Shows the mode, elapsed time and member count in an inflated bar. The timer adds finished spans
 * to the time since the running span began. A runnable posted to this view redraws the time every
 * second while the timer runs.
 */
package com.nd.sdp.livepush.imp.mlivepush.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import java.util.Locale;

/**
 * 直播信息栏：直播（或调试）状态、已直播的时长与在线人数
 */
public class LiveInfoBarLayout extends LinearLayout {
    private final TextView tvMode;
    private final TextView tvTime;
    private final TextView tvMember;
    /**
     * Total of finished spans in milliseconds; startedAt is -1 while stopped, otherwise the
     * elapsedRealtime at which the current span began.
     */
    private long elapsedMillis;
    private long startedAt = -1;

    /**
     * Reposts itself every 1000 ms until stopTimer or detachment removes it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTime();
            postDelayed(this, 1000);
        }
    };

    public LiveInfoBarLayout(Context context) {
        this(context, null);
    }

    public LiveInfoBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sl_mpush_layout_live_info_bar, this, true);
        tvMode = (TextView) findViewById(R.id.tv_live_info_mode);
        tvTime = (TextView) findViewById(R.id.tv_live_info_time);
        tvMember = (TextView) findViewById(R.id.tv_live_info_member);
        showTime();
    }

    public void startTimer() {
        // A second start while running does nothing, so the span start is not reset, and
        // removeCallbacks first keeps a single tick chain.
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
            removeCallbacks(tick);
            post(tick);
        }
    }

    public void stopTimer() {
        if (startedAt >= 0) {
            // Adds the running span to the total, so stop and start resumes counting. For example,
            // stop at 90 s and run 30 s more, and the bar shows 00:02:00.
            elapsedMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
        // Removes the tick even if the timer was already stopped, then shows the frozen total.
        removeCallbacks(tick);
        showTime();
    }

    /**
     * @param live true 正式直播，false 调试中
     */
    public void setDisplayMode(boolean live) {
        tvMode.setText(live ? R.string.sl_push_pushing : R.string.sl_push_debuging);
    }

    public void refreshMemberAccount(long count) {
        tvMember.setText(getResources().getString(R.string.sl_push_member_count, count));
    }

    private void showTime() {
        // Traced: a total of 3725000 ms is 3725 s, shown as 01:02:05. Hours do not wrap, so 100
        // hours shows 100:00:00.
        long total = elapsedMillis + (startedAt < 0 ? 0 : SystemClock.elapsedRealtime() - startedAt);
        long seconds = total / 1000;
        tvTime.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeating tick when the view leaves the window; startedAt and the total are
        // left as they are.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
