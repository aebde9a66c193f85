package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Locale;

/**
 * Local texts for server error codes: the string resource apc_err_&lt;code&gt; (code lower-cased,
 * non-alphanumerics as '_'), when the app has one.
 */
public final class LocalErrMessageWrapper {

    private LocalErrMessageWrapper() {
    }

    /**
     * @return the local text, or null when the code has none
     */
    public static String findLocalErrMessage(String code) {
        Context context = AppContextUtils.getContext();
        if (TextUtils.isEmpty(code) || context == null) {
            return null;
        }
        String name = "apc_err_" + code.toLowerCase(Locale.US).replaceAll("[^a-z0-9]", "_");
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
