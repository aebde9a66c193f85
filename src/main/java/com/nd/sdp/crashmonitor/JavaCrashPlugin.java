/*
 * Installs the app's Java crash handler for the given issue folder when the crash monitor starts
 * this plugin. It also keeps the bridge it was given in a static field, so other crash code can
 * reach it through getBridge.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;

import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.android.serviceloader.annotation.Service;

import java.io.File;

/**
 * Catches the app's Java crashes: installs AppCrashHandler for the run's issue folder.
 */
@Service(ICrashPlugin.class)
public class JavaCrashPlugin implements ICrashPlugin {
    private static ILoaderBridge sBridge;

    /**
     * Null until onCreate has run.
     */
    public static ILoaderBridge getBridge() {
        return sBridge;
    }

    @Override
    public void onCreate(Context context, ILoaderBridge bridge, File issueFolder) {
        sBridge = bridge;
        AppCrashHandler.getInstance().init(context, issueFolder);
    }

    @Override
    public void onRecycle(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
    }
}
