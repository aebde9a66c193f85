package com.nd.paysdk.webpay.mvp.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hides the dialog's loading bar once the pay page has loaded.
 */
final class WebDialogChromeClient extends WebChromeClient {
    final WebDialog dialog;

    WebDialogChromeClient(WebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            dialog.hideLoading();
        }
    }
}
