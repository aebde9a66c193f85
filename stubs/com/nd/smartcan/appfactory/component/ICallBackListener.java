// Stand-in for the app factory's goPageForResult callback: the activity that waits and its request code.
package com.nd.smartcan.appfactory.component;

import android.app.Activity;

public interface ICallBackListener {
    Activity getActivityContext();

    int getRequestCode();
}
