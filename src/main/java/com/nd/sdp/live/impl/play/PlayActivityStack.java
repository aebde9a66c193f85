/*
 * Tracks open play screens so that clear can finish them all before a new live opens. References
 * are weak so a closed screen is not held in memory. Both methods are synchronized on the class
 * because the list is shared static state.
 */
package com.nd.sdp.live.impl.play;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的播放界面：进入新的直播前关闭之前的播放界面
 */
public final class PlayActivityStack {
    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    private PlayActivityStack() {
    }

    public static synchronized void add(Activity activity) {
        sActivities.add(new WeakReference<>(activity));
    }

    public static synchronized void clear() {
        for (WeakReference<Activity> reference : sActivities) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied after finishing, so this class finishes each screen at most once
        // even if clear runs again.
        sActivities.clear();
    }
}
