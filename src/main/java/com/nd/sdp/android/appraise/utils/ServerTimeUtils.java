package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.appraise.model.dto.ServerTime;

import java.io.IOException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the offset between the server clock and this device: the server time is stored with the
 * elapsed real time it was taken at, and the current server time is that plus the time gone by.
 */
public final class ServerTimeUtils {

    private static final String PREFERENCES = "apc_server_time";
    private static final String KEY_SERVER_TIME = "server_time";
    private static final String KEY_ELAPSED_REALTIME = "elapsed_realtime";
    private static final String KEY_BOOT_COUNT = "boot_count";
    private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"};

    private ServerTimeUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Stores a server time read from the server; one that can't be read is not stored.
     */
    public static void putCurrentServerTime(Context context, ServerTime serverTime) {
        if (serverTime == null) {
            return;
        }
        long time = parse(serverTime.serverTime);
        if (time < 0) {
            return;
        }
        long elapsed = serverTime.elapsedRealtime > 0 ? serverTime.elapsedRealtime : SystemClock.elapsedRealtime();
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putLong(KEY_SERVER_TIME, time)
                .putLong(KEY_ELAPSED_REALTIME, elapsed)
                .putInt(KEY_BOOT_COUNT, getBootCount(context))
                .apply();
    }

    /**
     * The server's current time in milliseconds, or the device time when none was stored.
     */
    public static long getCurrentServerTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        long time = preferences.getLong(KEY_SERVER_TIME, -1);
        long elapsed = preferences.getLong(KEY_ELAPSED_REALTIME, -1);
        if (time < 0 || elapsed < 0 || elapsed > SystemClock.elapsedRealtime()
                || preferences.getInt(KEY_BOOT_COUNT, -1) != getBootCount(context)) {
            return System.currentTimeMillis();
        }
        return time + SystemClock.elapsedRealtime() - elapsed;
    }

    private static int getBootCount(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, -1);
    }

    /**
     * The server answers {"current_time": "..."}; the text is either that answer or the time.
     */
    private static long parse(String text) {
        if (text == null) {
            return -1;
        }
        if (text.trim().startsWith("{")) {
            try {
                text = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        .readValue(text, ServerTime.class).serverTime;
            } catch (IOException e) {
                return -1;
            }
            if (text == null) {
                return -1;
            }
        }
        for (String format : FORMATS) {
            try {
                Date date = new SimpleDateFormat(format, Locale.US).parse(text);
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException | IllegalArgumentException ignored) {
                // try the next format
            }
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
