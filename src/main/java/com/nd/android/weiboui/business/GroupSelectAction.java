/*
 * Runs every tick on the main looper. start posts the first tick one interval later, and each tick
 * reposts itself while running is set. stop clears the flag and removes the pending post.
 */
package com.nd.android.weiboui.business;

import android.os.Handler;
import android.os.Looper;

/**
 * A repeating timer on the main thread: onTick runs every interval between start and stop.
 */
public abstract class GroupSelectAction {
    private final long intervalMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                onTick();
                // Rescheduled only after onTick returns, so a slow onTick stretches the period.
                handler.postDelayed(this, intervalMs);
            }
        }
    };

    public GroupSelectAction(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public abstract void onTick();

    public void start() {
        // Stops a second start from launching a second chain of ticks.
        if (!running) {
            running = true;
            handler.postDelayed(tick, intervalMs);
        }
    }

    public void stop() {
        running = false;
        // If stop is called from inside onTick, the tick still reposts once, but that run sees
        // running false and ends.
        handler.removeCallbacks(tick);
    }
}
