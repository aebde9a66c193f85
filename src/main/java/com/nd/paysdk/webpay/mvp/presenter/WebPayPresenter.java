package com.nd.paysdk.webpay.mvp.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.paysdk.model.PayState;
import com.nd.paysdk.webpay.mvp.contract.PayResultView;

/**
 * Watches the pay page's navigation: the page reports its result by navigating to the result
 * address ({@code ndpay://result?state=success|fail|cancel&code=..&message=..}), which is not
 * loaded but handed to the view.
 */
public class WebPayPresenter {
    private static final String RESULT_SCHEME = "ndpay";
    private final PayResultView view;
    private String payUrl;

    public WebPayPresenter(PayResultView view) {
        this.view = view;
    }

    public void prepareUrl(String url) {
        payUrl = url;
    }

    public String getPayUrl() {
        return payUrl;
    }

    /** Whether the URL is the result address (then the result is handed on and nothing is loaded). */
    public boolean shouldOverrideUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!RESULT_SCHEME.equals(uri.getScheme())) {
            return false;
        }
        String state = uri.getQueryParameter("state");
        PayState payState;
        if ("success".equals(state)) {
            payState = PayState.Success;
        } else if ("cancel".equals(state)) {
            payState = PayState.Cancel;
        } else if ("fail".equals(state)) {
            payState = PayState.Fail;
        } else {
            payState = PayState.Unknown;
        }
        int code;
        try {
            code = Integer.parseInt(uri.getQueryParameter("code"));
        } catch (NumberFormatException e) {
            code = 0;
        }
        view.onPayResult(payState, code, uri.getQueryParameter("message"));
        return true;
    }

    /** The address to load instead of the one the page started: a plain http address of the pay page becomes https. */
    public String replaceUrl(String url) {
        if (url != null && payUrl != null && payUrl.startsWith("https://") && url.equals("http://" + payUrl.substring(8))) {
            return payUrl;
        }
        return url;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
