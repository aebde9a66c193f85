// Stand-in for the maker's light (JS bundle) update manager: there are no JS bundles here, so a check updates nothing.
package com.nd.smartcan.webview.utils;

public class JsCodeUpdateManager {
    private static final JsCodeUpdateManager INSTANCE = new JsCodeUpdateManager();
    private int checkUpdateTime;

    public static JsCodeUpdateManager getInstance() {
        return INSTANCE;
    }

    public void setCheckUpdateTime(int minutes) {
        checkUpdateTime = minutes;
    }

    public void beginCheckUpdate() {
    }
}
