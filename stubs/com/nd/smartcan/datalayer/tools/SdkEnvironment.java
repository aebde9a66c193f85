// Stand-in for the data layer's environment: whether the app is in the foreground.
package com.nd.smartcan.datalayer.tools;

import android.app.ActivityManager;
import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

public final class SdkEnvironment {
    private SdkEnvironment() {
    }

    public static boolean isAppOnForeground() {
        Context context = AppFactory.instance().getApplicationContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
