package utils;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * Statistics events of user actions; each event is written to the log with its parameters.
 */
public class EventAspect {
    private static final String TAG = "EventAspect";

    public static void statisticsEvent(Context context, String eventId, Map params) {
        Logger.i(TAG, eventId + (params == null ? "" : " " + params));
    }
}
