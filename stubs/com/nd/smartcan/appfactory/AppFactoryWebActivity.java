// Stand-in for the app factory's web container: an http(s) page opened with goPage shows in a
// WebView, titled by its _maf_webview_title parameter.
package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

public class AppFactoryWebActivity extends Activity {
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = url == null ? null : Uri.parse(url).getQueryParameter("_maf_webview_title");
        if (title != null) {
            setTitle(title);
        }
        WebView webView = new WebView(this);
        setContentView(webView);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
