/*
 * Stores strings in the private preference file weibo_pref. With perUser set, key adds an
 * underscore and the current uid, so "draft" for uid 42 is kept as "draft_42" and each user sees
 * their own value.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.weibo.WeiboHelper;

/**
 * The weibo module's preferences; a per-user value is kept under the key and the user's uid.
 */
public class SharedPrefUtils {
    private static final String NAME = "weibo_pref";

    private static String key(String key, boolean perUser) {
        return perUser ? key + "_" + WeiboHelper.getCurrentUid() : key;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, boolean perUser, String value) {
        // apply writes to disk in the background, but a later getString in the same process
        // already sees the value.
        prefs(context).edit().putString(key(key, perUser), value).apply();
    }

    public static String getString(Context context, String key, boolean perUser) {
        return prefs(context).getString(key(key, perUser), "");
    }
}
