package com.nd.paysdk.handler;

import android.app.Activity;

import com.nd.paysdk.wxpay.WXPayment;

/**
 * Hands the intent WeChat starts the pay entry activity with to the WeChat pay channel.
 */
public class WxResponseHandler {
    private static final WxResponseHandler INSTANCE = new WxResponseHandler();

    public static WxResponseHandler getInstance() {
        return INSTANCE;
    }

    /** Whether the intent held a WeChat response. */
    public boolean handleIntent(Activity activity) {
        return WXPayment.handleResponseIntent(activity);
    }
}
