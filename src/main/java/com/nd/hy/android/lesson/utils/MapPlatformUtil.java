package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;

import java.util.List;

/**
 * Reads the business course's settings.
 */
public class MapPlatformUtil {
    /** Whether the module with the code is switched on for the course. */
    public static boolean isEnabled(List<ModulSettingVo> modulSettings, String code) {
        if (modulSettings != null) {
            for (ModulSettingVo modulSetting : modulSettings) {
                if (code.equals(modulSetting.getCode())) {
                    return modulSetting.isEnabled();
                }
            }
        }
        return false;
    }
}
