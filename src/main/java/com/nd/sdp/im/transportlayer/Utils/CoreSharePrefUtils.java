package com.nd.sdp.im.transportlayer.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the transport service remembers across restarts: whether the IM was stopped on purpose.
 */
public final class CoreSharePrefUtils {
    private static final String FILE = "im_transport_core";
    private static final String KEY_NORMAL_SHUTDOWN = "normal_shutdown";
    private static CoreSharePrefUtils instance;
    private final SharedPreferences preferences;

    private CoreSharePrefUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized CoreSharePrefUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CoreSharePrefUtils(context);
        }
        return instance;
    }

    /** True until an IM start, and again after a stop on purpose. */
    public boolean isNormalShutdown() {
        return preferences.getBoolean(KEY_NORMAL_SHUTDOWN, true);
    }

    public void saveNormalShutdown(boolean normal) {
        preferences.edit().putBoolean(KEY_NORMAL_SHUTDOWN, normal).apply();
    }
}
