/*
 * Loads the address from the url extra into an in-page WebView under a header with a back action;
 * with no url the view stays empty.
 */
package nd.sdp.elearning.studytasks.view.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.app.preschool.training.R;

import nd.sdp.elearning.studytasks.view.base.BaseActivity;
import nd.sdp.elearning.studytasks.widget.custom.SimpleHeader;

/**
 * 在页面内打开横幅所指的网页（intent 的 url）。
 */
public class TaskWebviewActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_activity_webview;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        SimpleHeader header = (SimpleHeader) mRootView.findViewById(R.id.simple_header);
        header.bindBackAction(this);
        WebView webView = (WebView) mRootView.findViewById(R.id.wv_task);
        // With a WebViewClient set, links clicked in the page load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
