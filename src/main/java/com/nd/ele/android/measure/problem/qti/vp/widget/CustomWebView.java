package com.nd.ele.android.measure.problem.qti.vp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the quiz player page; it runs script calls on the page.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void invokeJsCode(String jsCode) {
        evaluateJavascript(jsCode, null);
    }
}
