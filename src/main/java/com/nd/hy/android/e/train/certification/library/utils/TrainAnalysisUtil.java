/*
 * Each method hands a fixed key, and for some a label from the caller, to one sender that fires
 * the app factory's event_data_analysis event. The key tells the taps apart, except where methods
 * share one.
 */
package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Counts the taps on the training page (entering, pre-trains, ratings, classmates, menu, share, rank,
 * unlock, enroll, study record, course choice, collect) through the app's analytics event.
 */
public class TrainAnalysisUtil {

    public static void ele2Train(Context context) {
        send(context, "ele2_train", null);
    }

    public static void ele2TrainPrecourse(Context context) {
        send(context, "ele2_train_precourse", null);
    }

    public static void ele2TrainEvacheck(Context context) {
        send(context, "ele2_train_evacheck", null);
    }

    public static void ele2TrainClassmate(Context context) {
        send(context, "ele2_train_classmate", null);
    }

    public static void ele2TrainMore(Context context) {
        send(context, "ele2_train_more", null);
    }

    /**
     * Share, course choice and collect send the same key as the menu tap, ele2_train_more, so only
     * the label tells these four apart. With a null label they match the menu tap exactly.
     */
    public static void ele2TrainShare(Context context, String label) {
        send(context, "ele2_train_more", label);
    }

    public static void ele2TrainCoursemgr(Context context, String label) {
        send(context, "ele2_train_more", label);
    }

    public static void ele2TrainCollect(Context context, String label) {
        send(context, "ele2_train_more", label);
    }

    public static void ele2TrainTop(Context context) {
        send(context, "ele2_train_top", null);
    }

    public static void ele2TrainUnlock(Context context) {
        send(context, "ele2_train_unlock", null);
    }

    public static void ele2TrainApply(Context context) {
        send(context, "ele2_train_apply", null);
    }

    public static void ele2TrainRecord(Context context, String label) {
        send(context, "ele2_train_record", label);
    }

    /**
     * The key always goes in; the label goes in only when non-null, so a tap without a label
     * reaches the receiver with no label entry at all.
     */
    private static void send(Context context, String key, String label) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("key", key);
        if (label != null) {
            data.put("label", label);
        }
        AppFactory.instance().triggerEvent(context, "event_data_analysis", data);
    }
}
