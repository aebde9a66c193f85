/*
 * Connects a WebDialog's WebView events to the dialog and its presenter. The presenter decides
 * which URLs are overridden or rewritten, and errors and page starts switch the dialog's error and
 * loading views.
 */
package com.nd.paysdk.webpay.mvp.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.paysdk.log.Logger;
import com.nd.sdp.imapp.fix.Hack;

final class WebDialogViewClient extends WebViewClient {
    final WebDialog dialog;

    WebDialogViewClient(WebDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("shouldOverrideUrlLoading:" + url);
        // The presenter's boolean answer decides whether the WebView skips loading this URL
        // itself.
        return dialog.presenter.shouldOverrideUrl(url);
    }

    @Override//当加载页面的服务器发生错误时，会回调该函数，其中failingUrl代表发生错误的url。
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        dialog.showError(errorCode, description);
    }

    @Override//发生SSL错误时，会回调该方法，其中SslError中包含着错误码等信息
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // After the error is shown, the handler is cancelled, so the page never continues past an
        // SSL error.
        dialog.showError(error.getPrimaryError(), "sll error:\ncertificate:" + error.getCertificate() + " on URL: " + error.getUrl());
        //取消加载该页
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }


    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        //对链接进行内部链接替换
        Logger.d("onPageStarted:" + url);
        String newUrl = dialog.presenter.replaceUrl(url);
        if (newUrl.equals(url)) {
            //先不拦截
            super.onPageStarted(view, url, favicon);
        } else {
            // The original load is stopped before navigating to the rewritten URL.
            view.stopLoading();
            view.loadUrl(newUrl);
        }
        // The loading view is shown whether or not the URL was rewritten.
        dialog.showLoading();
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Logger.d("dontResend:" + dontResend.obj);
        Logger.d("resend:" + resend.obj);
        // Sending dontResend declines the resubmission, so the form data is not posted again.
        dontResend.sendToTarget();
    }

}
