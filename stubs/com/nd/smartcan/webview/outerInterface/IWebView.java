// Stand-in for the web container's web view: loads pages, tells its client, and carries the JS bridge.
package com.nd.smartcan.webview.outerInterface;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.smartcan.webview.global.CommonConsoleMessage;

public interface IWebView {
    void setWebClient(IWebClient client);

    IJsBridge getJsBridge();

    void loadUrl(String url);

    String getUrl();

    void destroy();

    /** The page's JS bridge: objects injected under a name whose @JsMethod methods the page calls. */
    interface IJsBridge {
        void injectToJs(String name, Object object);
    }

    interface IWebClient {
        void onLoadStared(String url);

        void isDoLoading(int percent);

        boolean onLoadSuccess();

        void onLoadFail(String url, int errorCode);

        void onReceivedTitle(String title);

        void onReceivedFavicon(Bitmap icon);

        boolean shouldOverrideUrlLoading(String url);

        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

        void onLoadResource(String url);

        void onReceivedSslError(String url, ISslErrorHandler handler, ISslError error);

        void doUpdateVisitedHistory(String url, boolean isReload);

        IHttpRequestInterceptionBean shouldInterceptRequest(View view, String url);

        boolean onConsoleMessage(CommonConsoleMessage message);
    }
}
