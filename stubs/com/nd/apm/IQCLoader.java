// Stand-in for the APM SDK's monitor plug-in interface (found by @Service(IQCLoader.class)).
package com.nd.apm;

import android.content.Context;

import com.nd.apm.bridge.ILoaderBridge;

public interface IQCLoader {
    void onCreate(Context context, ILoaderBridge bridge);

    void onUpload(Context context, Strategy strategy);

    void onRecycle(Context context);

    void onDestroy(Context context);

    QCType getType();
}
