package com.nd.hy.elearnig.certificate.sdk.view.base.webview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.hy.elearnig.certificate.sdk.module.HtmlAddressVo;
import com.nd.hy.elearnig.certificate.sdk.request.CertificateServiceManager;

/**
 * Shows a certificate web page; for the goods type, the certificate gateway's delivery page of the
 * paper copy by its express number.
 */
public class EleCtfWebViewActivity extends AppCompatActivity {
    public static final String KEY_HTML_TYPE = "key_html_type";
    public static final String EXPRESS_NUMBER = "express_number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        if (HtmlAddressVo.GOODS_TYPE.equals(getIntent().getSerializableExtra(KEY_HTML_TYPE))) {
            WebViewDelegate.target(webView).defaultSettings()
                    .go(CertificateServiceManager.getHost() + "/v1/express/" + getIntent().getSerializableExtra(EXPRESS_NUMBER));
        }
    }
}
