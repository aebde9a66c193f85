/*
 * Gives static access to the private preference file uc_user_info, opened through BrameTraRemember
 * on every call. Writes commit synchronously before returning.
 */
package com.erp.service.util;

import android.content.SharedPreferences;

/**
 * UC 用户信息（组织、用户代码、用户名）的偏好存储
 */
public class PreferenceUtil {

    /**
     * This is a separate file from CloudPreferenceUtil's cloud_person_info, so clear here leaves
     * that data untouched.
     */
    private static final String NAME = "uc_user_info";

    private static SharedPreferences preferences() {
        return BrameTraRemember.getPreferences(NAME);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }

    public static void remove(String key) {
        preferences().edit().remove(key).commit();
    }

    public static void clear() {
        // Removes every key in uc_user_info in one synchronous commit.
        preferences().edit().clear().commit();
    }
}
