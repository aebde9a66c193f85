/*
 * Keeps the apply form's values in one private SharedPreferences file. Each value is keyed by the
 * signed-in user's id, an underscore and the field key, so users on one device keep separate
 * entries.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate2.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

/**
 * The apply form's values kept for the signed-in user, so the next application starts filled in.
 */
final class ApplyInfoCache {
    private static final String PREFS = "ele_ctf_apply_info_cache";

    private ApplyInfoCache() {
    }

    private static SharedPreferences prefs() {
        return AppContextUtil.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static void put(String key, String value) {
        // apply() writes to disk in the background, but the new value can be read back at once.
        prefs().edit().putString(UCManagerUtil.getUserId() + "_" + key, value).apply();
    }

    static String get(String key) {
        // An empty string, not null, comes back when nothing was stored for this user and key.
        return prefs().getString(UCManagerUtil.getUserId() + "_" + key, "");
    }
}
