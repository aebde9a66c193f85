package com.nd.ele.android.measure.problem.manager;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Tells the other components that the answering of a paper ended.
 */
public final class ExamResultManager {
    public static final String EVENT_MEASURE_FINISH = "ele.measure.MEASURE_FINISH";

    private ExamResultManager() {
    }

    /** type: 1 the user left without submitting, 2 the paper was submitted. */
    public static void sendMeasureFinishSdpEvent(Context context, int type) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("type", type);
        AppFactory.instance().triggerEvent(context, EVENT_MEASURE_FINISH, data);
    }
}
