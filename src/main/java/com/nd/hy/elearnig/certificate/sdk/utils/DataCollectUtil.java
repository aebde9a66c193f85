package com.nd.hy.elearnig.certificate.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Records a statistics event of the certificate pages (event id, its parameters and the count).
 */
public class DataCollectUtil {
    private static final String TAG = "DataCollectUtil";

    public static void dataCollect(Context context, String eventId, Map<String, String> param, String count) {
        Log.d(TAG, eventId + " " + (param == null ? "{}" : param.toString()) + " x" + count);
    }
}
