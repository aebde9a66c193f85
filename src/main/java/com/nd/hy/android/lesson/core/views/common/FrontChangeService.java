package com.nd.hy.android.lesson.core.views.common;

import com.nd.hy.android.commons.bus.EventBus;

/**
 * Tells the study page's parts (its players) when the page goes to the back, comes to the front
 * or ends, as the event "com.nd.hy.android.lesson.FrontChange" with "pause", "resume" or "destroy".
 */
public class FrontChangeService {
    public static final String EVENT_FRONT_CHANGE = "com.nd.hy.android.lesson.FrontChange";

    private static final FrontChangeService INSTANCE = new FrontChangeService();

    public static FrontChangeService get() {
        return INSTANCE;
    }

    public void onFrontPause() {
        EventBus.postEvent(EVENT_FRONT_CHANGE, "pause");
    }

    public void onFrontResume() {
        EventBus.postEvent(EVENT_FRONT_CHANGE, "resume");
    }

    public void onFrontDestroy() {
        EventBus.postEvent(EVENT_FRONT_CHANGE, "destroy");
    }
}
