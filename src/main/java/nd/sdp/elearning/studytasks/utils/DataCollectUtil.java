/*
 * Records page events by writing them to the debug log only: the event id, the count, then the
 * params when not null, so event "open" with count "1" and no params logs "open x1".
 */
package nd.sdp.elearning.studytasks.utils;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.Map;

/**
 * 必修任务页的行为统计。
 */
public final class DataCollectUtil {

    private static final String TAG = "ElTaskDataCollect";

    private DataCollectUtil() {
    }

    /** @param count 事件计数 */
    public static void dataCollect(FragmentActivity activity, String eventId, Map<String, String> params, String count) {
        Log.d(TAG, eventId + " x" + count + (params == null ? "" : " " + params));
    }
}
