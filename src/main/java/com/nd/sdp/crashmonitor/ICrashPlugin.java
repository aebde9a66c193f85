package com.nd.sdp.crashmonitor;

import android.content.Context;

import com.nd.apm.bridge.ILoaderBridge;

import java.io.File;

/**
 * A crash catcher (found by @Service(ICrashPlugin.class)): it is given the run's issue folder.
 */
public interface ICrashPlugin {
    void onCreate(Context context, ILoaderBridge bridge, File issueFolder);

    void onRecycle(Context context);

    void onDestroy(Context context);
}
