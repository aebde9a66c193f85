package com.nd.module_im.im.util;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;

import com.nd.app.preschool.training.R;

/**
 * The notice in the recent-chat list's header that asks to let the app run in the background, so
 * messages keep arriving: shown only while the system may stop the app to save battery.
 */
public final class BgPermissionHelper {
    private BgPermissionHelper() {
    }

    public static void initBgPrivilegeHeader(View header) {
        View notice = header.findViewById(R.id.tv_bg_permission);
        if (notice != null) {
            notice.setVisibility(isBackgroundAllowed(header.getContext()) ? View.GONE : View.VISIBLE);
        }
    }

    private static boolean isBackgroundAllowed(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager == null || powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
