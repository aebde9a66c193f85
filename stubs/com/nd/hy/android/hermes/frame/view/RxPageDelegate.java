// Stand-in for the hermes frame's page delegate: follows a page's life and tells it when it may load.
package com.nd.hy.android.hermes.frame.view;

public class RxPageDelegate {
    public void onCreated() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
