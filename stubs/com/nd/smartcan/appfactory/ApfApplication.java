// Stand-in for the app factory's Application: at start it hands the app to AppFactory, which reads the
// config and inits the components. Like the Android runtime, it gives the process a default handler of
// uncaught exceptions (it logs them) when there is none, so handlers that chain to it have one.
package com.nd.smartcan.appfactory;

import android.app.Application;
import android.util.Log;

public class ApfApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    Log.e("AndroidRuntime", "FATAL EXCEPTION: " + thread.getName(), throwable);
                }
            });
        }
        AppFactory.instance().init(this);
    }
}
