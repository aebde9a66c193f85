/*
 * Small stateless helpers for the to-do screens: whether a connected network exists, a
 * null-tolerant emptiness check for collections, and the labels of remind times joined into one
 * line.
 */
package com.nd.sdp.android.todoui.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.sdp.android.todoui.support.time.TDLRemindTime;

import java.util.Collection;
import java.util.List;

/**
 * Network state, list checks and remind-time text of the to-do screens.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as offline, so this
        // returns false instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The remind times' labels joined by commas, e.g. "5 minutes before, 1 hour before". */
    public static String formatRemindTimes(Context context, List<TDLRemindTime> remindTimes) {
        StringBuilder text = new StringBuilder();
        if (remindTimes != null) {
            for (TDLRemindTime remindTime : remindTimes) {
                // The separator goes before every label but the first, so two labels give "A, B";
                // a null or empty list gives "".
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(remindTime.getLabelString(context));
            }
        }
        return text.toString();
    }
}
