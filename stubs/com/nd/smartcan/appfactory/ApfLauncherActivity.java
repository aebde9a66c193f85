// Stand-in for the app factory's launcher: opens the launcher page that G_app_app names, then closes.
package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.os.Bundle;

public class ApfLauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppFactory.instance().goPage(this, AppFactory.instance().getEnvironment("launcher", ""));
        finish();
    }
}
