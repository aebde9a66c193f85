package com.nd.android.censorsdk;

import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * Component of the sensitive-word filter: at start it reads the censor service address and
 * fetches the newest word libraries.
 */
public class CensorComponent extends ComponentBase {

    @Override
    public void onInit() {
        CensorSdkManager.initSdk();
        CensorSdkManager.downLoadCensorLib();
    }
}
