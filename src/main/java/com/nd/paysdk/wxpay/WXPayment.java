/*
 * IPayment implementation that delegates to WxPayLauncher. doPay starts the payment, onResume
 * reports a payment whose response never came back, and handleResponseIntent processes the
 * returned intent. Environment, activity results and destroy are ignored, and isSupported returns
 * true for any package.
 */
package com.nd.paysdk.wxpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.paysdk.core.IPayment;
import com.nd.paysdk.model.ChargeData;
import com.nd.sdp.imapp.fix.Hack;

public class WXPayment implements IPayment {
    public WXPayment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void setPayEnvironment(int env) {
    }

    @Override
    public void onResume(Activity activity) {
        // Reports anything only when WxPayLauncher.paying is set, which happens only after a
        // successful doPay.
        WxPayLauncher.checkPendingResult(activity);
    }

    @Override
    public void doPay(Context context, ChargeData chargeData) {
        WxPayLauncher.startPay(context, chargeData);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
    }

    /**
     * 处理微信支付回调
     */
    public static boolean handleResponseIntent(Activity activity) {
        return WxPayLauncher.handleResponse(activity);
    }

    @Override
    public boolean isSupported(Context context,String pkgName){
        return true;
    }

}
