package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;

import java.util.List;

/**
 * Reads the business course's settings.
 */
public class MapPlatformUtil {
    /** Whether the module of the type is switched on (status 1) for the course. */
    public static boolean isEnabled(List<ModulSettingVo> modulSettings, String code) {
        if (modulSettings != null) {
            for (ModulSettingVo modulSetting : modulSettings) {
                if (code.equals(modulSetting.getType())) {
                    return modulSetting.getStatus() == 1;
                }
            }
        }
        return false;
    }
}
