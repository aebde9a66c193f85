// Stand-in for the e-learning web view helper: sets up a WebView in a chain (settings, client, script
// interfaces) and loads a page.
package com.nd.hy.android.webview.library;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewDelegate {
    private final WebView mWebView;

    private WebViewDelegate(WebView webView) {
        mWebView = webView;
    }

    public static WebViewDelegate target(WebView webView) {
        return new WebViewDelegate(webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewDelegate defaultSettings() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        return this;
    }

    public WebViewDelegate disableZoom() {
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        return this;
    }

    public WebViewDelegate setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
        return this;
    }

    public WebViewDelegate addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }

    public WebView go(String url) {
        mWebView.loadUrl(url);
        return mWebView;
    }
}
