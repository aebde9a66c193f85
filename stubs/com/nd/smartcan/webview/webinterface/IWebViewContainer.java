// Stand-in for the web container: its view and its web view.
package com.nd.smartcan.webview.webinterface;

import android.view.View;

import com.nd.smartcan.webview.outerInterface.IWebView;

public interface IWebViewContainer {
    View getView();

    IWebView getWebView();
}
