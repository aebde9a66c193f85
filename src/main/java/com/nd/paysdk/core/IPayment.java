/*
 * Contract each pay channel implements: set an environment, start a payment from charge data, and
 * forward activity resume, result and destroy callbacks. isSupported answers, for a context and
 * package name, whether the channel can be used.
 */
package com.nd.paysdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.paysdk.model.ChargeData;

/**
 * One pay channel.
 */
public interface IPayment {
    void setPayEnvironment(int env);

    void onResume(Activity activity);

    void doPay(Context context, ChargeData chargeData);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onDestroy();

    boolean isSupported(Context context, String pkgName);
}
