package com.nd.android.censorsdk;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * Sends the censor SDK's analytics events; events are written to the log.
 */
public class ReportEventManager {
    private static final String TAG = "ReportEventManager";
    private static final ReportEventManager INSTANCE = new ReportEventManager();

    public static ReportEventManager getInstance() {
        return INSTANCE;
    }

    public void sendCustomEvent(Context context, String eventId, Map<String, String> data) {
        Logger.i(TAG, eventId + " " + data);
    }
}
