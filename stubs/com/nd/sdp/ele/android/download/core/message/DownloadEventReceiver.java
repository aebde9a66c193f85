// Stand-in for the e-learning download core's event receiver: while registered it hands the task
// events to its callback on the main thread, progress events of a task at most once per interval.
package com.nd.sdp.ele.android.download.core.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.ele.android.download.core.service.EventDispatcher;

import java.util.HashMap;
import java.util.Map;

public class DownloadEventReceiver {
    private final OnDownloadEventCallback mCallback;
    private final long mInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Long, Long> mLastProgressTimes = new HashMap<>();

    public DownloadEventReceiver(OnDownloadEventCallback callback, long interval) {
        mCallback = callback;
        mInterval = interval;
    }

    public void registerDownloadEvent(Context context) {
        EventDispatcher.register(this);
    }

    public void unregisterDownloadEvent(Context context) {
        EventDispatcher.unregister(this);
    }

    /** Called by the dispatcher on any thread. */
    public void receive(final Bundle bundle) {
        if (EventDispatcher.isProgress(bundle)) {
            long taskId = EventDispatcher.getTaskId(bundle);
            long now = System.currentTimeMillis();
            synchronized (mLastProgressTimes) {
                Long last = mLastProgressTimes.get(taskId);
                if (last != null && now - last < mInterval) {
                    return;
                }
                mLastProgressTimes.put(taskId, now);
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onDownloadEvent(bundle);
            }
        });
    }
}
