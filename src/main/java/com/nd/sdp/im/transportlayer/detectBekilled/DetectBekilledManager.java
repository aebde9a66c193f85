package com.nd.sdp.im.transportlayer.detectBekilled;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;

/**
 * Tells whether the transport service was killed: it marks itself alive while it runs; a mark
 * left from an earlier run that was not stopped on purpose means that run was killed.
 */
public final class DetectBekilledManager {
    private static final String FILE = "im_transport_alive";
    private static final String KEY_ALIVE = "alive_since";
    private static DetectBekilledManager instance;
    private final Context context;
    private final SharedPreferences preferences;
    private boolean killedBefore;

    private DetectBekilledManager(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized DetectBekilledManager getInstance(Context context) {
        if (instance == null) {
            instance = new DetectBekilledManager(context);
        }
        return instance;
    }

    /** Called when the service starts: notes whether the last run ended without a stop. */
    public synchronized void startCheckAlive() {
        killedBefore = preferences.getLong(KEY_ALIVE, 0) != 0 && !CoreSharePrefUtils.getInstance(context).isNormalShutdown();
        preferences.edit().putLong(KEY_ALIVE, System.currentTimeMillis()).apply();
    }

    public synchronized void checkAlive(IDetectBekilledCallback callback) {
        if (callback != null) {
            callback.onDetectBeKilled(killedBefore);
        }
    }

    public interface IDetectBekilledCallback {
        void onDetectBeKilled(boolean beKilled);
    }
}
