/*
 * Writes the group SDK's log lines under one shared tag; errors and warnings carry the caller's
 * tag in front of the message.
 */
package nd.sdp.android.im.reconstruct;

import android.util.Log;

/**
 * The group SDK's log.
 */
public final class GroupLogUtils {
    private static final String TAG = "IMGroup";

    private GroupLogUtils() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void w(String tag, String msg) {
        Log.w(TAG, tag + ": " + msg);
    }
}
