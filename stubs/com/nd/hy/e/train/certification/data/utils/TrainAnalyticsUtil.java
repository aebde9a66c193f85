// Stand-in for the training data library's study analytics: counts a study start or continue of a train
// through the app's analytics event.
package com.nd.hy.e.train.certification.data.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public final class TrainAnalyticsUtil {
    private TrainAnalyticsUtil() {
    }

    public static void studyStart(String trainId) {
        send("train_study_start", trainId);
    }

    public static void studyContinue(String trainId) {
        send("train_study_continue", trainId);
    }

    private static void send(String name, String trainId) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("key", name);
        param.put("train_id", trainId);
        AppFactory.instance().triggerEvent(AppContextUtil.getContext(), "event_data_analysis", param);
    }
}
