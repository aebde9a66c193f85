/*
 * Loads the bundled question-player HTML asset into a new WebView that nothing keeps afterwards,
 * then builds a language-adjusted context. prepareQtiPlayer may be called from any thread, because
 * it schedules the real work onto the main thread, where WebView must be created. Errors thrown
 * while preparing are printed, not rethrown.
 */
package com.nd.ele.android.exp.core.common.helper;

import android.content.Context;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.ele.android.exp.core.common.utils.LanguageUtils;
import com.nd.hy.android.webview.library.WebViewDelegate;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 静态网页相关
 *
 */
public class WebViewHelper {

    @AnyThread
    public static void prepareQtiPlayer(Context context) {
        // subscribeOn runs the create callback on the main thread. The callback never emits, so
        // the success action never runs, and only errors thrown during preparation reach the
        // second action.
        Observable
                .create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        prepareQtiPlayerMainThread(context);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Do Nothing
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @MainThread
    private static void prepareQtiPlayerMainThread(Context context) {
        // Cache QtiPlayer Html
        WebViewDelegate.target(new WebView(context))
                .defaultSettings()
                .disableZoom()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        super.onPageFinished(webView, s);
                    }
                })
                .go("file:///android_asset/ele/exp/core/qti-player/index.html?i=0");

        // The context this returns is discarded here.
        LanguageUtils.getNewContextSinceAPI24(context);
    }
}
