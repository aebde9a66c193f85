// Stand-in for the app factory's Application: at start it hands the app to AppFactory, which reads the
// config and inits the components.
package com.nd.smartcan.appfactory;

import android.app.Application;

public class ApfApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppFactory.instance().init(this);
    }
}
