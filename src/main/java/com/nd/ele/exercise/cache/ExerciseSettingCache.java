/*
 * Stores the last chosen exercise setting as JSON in shared preferences. The key is a fixed prefix
 * followed by the current user id, so each user on the device keeps a separate setting.
 */
package com.nd.ele.exercise.cache;

import com.nd.ele.exercise.model.ExerciseSetting;
import com.nd.ele.exercise.utils.ObjectMapperWrapperUtils;
import com.nd.ele.exercise.utils.SharePrefUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

/**
 * 当前用户上次选择的练习设置。
 */
public final class ExerciseSettingCache {

    private static final String KEY = "exercise_setting_";

    private ExerciseSettingCache() {
    }

    /** 没有保存过时为 null */
    public static ExerciseSetting getCache() {
        // Reads the key of whoever is signed in at call time; after a user switch it returns that
        // user's value, or null.
        String json = SharePrefUtil.getInstance(AppContextUtil.getContext()).getString(KEY + UCManagerUtil.getUserId(), null);
        return json == null ? null : ObjectMapperWrapperUtils.readValue(json, ExerciseSetting.class);
    }

    public static void updateCache(ExerciseSetting setting) {
        SharePrefUtil.getInstance(AppContextUtil.getContext())
                .setValue(KEY + UCManagerUtil.getUserId(), ObjectMapperWrapperUtils.writeValueAsString(setting));
    }
}
