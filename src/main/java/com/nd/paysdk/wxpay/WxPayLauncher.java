/*
 * Runs the payment flow through the external app: startPay checks that the app is installed and
 * that the entry activity is declared, builds and sends the request, and reports failures to
 * InnerPay.onComplete. The static paying flag marks a request in flight; the response handler's
 * reset task clears it, and checkPendingResult, called on resume, reports Unknown if it is still
 * set. The appId from the last startPay is reused when handleResponse rebuilds the api for the
 * returned intent.
 */
package com.nd.paysdk.wxpay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nd.paysdk.core.InnerPay;
import com.nd.paysdk.model.ChargeData;
import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;
import com.nd.app.preschool.training.R;
import com.nd.paysdk.wxapi.WXPayEntryActivity;
import com.nd.sdp.imapp.fix.Hack;

final class WxPayLauncher {
    /**
     * Set only after a request is sent successfully; cleared by checkPendingResult or
     * WxPayResetTask, which is why it is package-visible.
     */
    static boolean paying;
    /**
     * Holds the app id of the last startPay; it stays empty until then, so handleResponse in a
     * process where startPay never ran creates the api with an empty id.
     */
    private static String appId = "";

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    static void startPay(Context context, ChargeData chargeData) {
        // Each early failure reports to InnerPay and returns before any request is built.
        if (!isWxInstalled(context)) {
            InnerPay.onComplete(PayState.Fail, -7,
                    context.getString(R.string.nd_pay_not_install_wx));
            return;
        }
        if (!isEntryActivityConfigured(context)) {
            String msg = context.getString(R.string.nd_error_wx_activity_config_invalid);
            InnerPay.onComplete(PayState.Fail, -10, msg);
            return;
        }
        boolean success = false;
        ChargeInfo chargeInfo = chargeData.getChargeInfo();
        PayParams payParams = new PayParams(chargeInfo.getPayParams());
        appId = payParams.getAppId();
        // The api is created with a null app id; the id is supplied through registerApp2 in the
        // next step.
        Object api = WxApiCompat.createApi(context, null);
        Object payReq = WxApiCompat.buildPayReq(context, payParams);
        if (payReq != null) {
            // registerApp2 runs before sendReq2, and && skips sending when registration returns
            // false; either false result reports the invalid-params failure below.
            success = WxApiCompat.registerApp2(context, api, appId)
                    && WxApiCompat.sendReq2(context, api, payReq);
        }

        if (success) {
            // From here the outcome is expected through the returned intent, or through
            // checkPendingResult if none arrives.
            paying = true;
        } else {
            String msg = context.getString(R.string.nd_error_pay_params_invalid);
            InnerPay.onComplete(PayState.Fail, -1, msg);
        }
    }

    /**
     * Runs on resume; if no response handler has cleared paying by then, the result is reported as
     * Unknown, and the flag is reset first so it is reported only once.
     */
    static void checkPendingResult(Activity activity) {
        if (paying) {
            paying = false;
            InnerPay.onComplete(PayState.Unknown, -3,
                    activity.getString(R.string.nd_error_operation_complete));
        }
    }

    /**
     * Detects the app by asking PackageManager for the com.tencent.mm package; a
     * NameNotFoundException leaves installed false.
     */
    private static boolean isWxInstalled(Context context) {
        boolean installed = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            if (packageInfo != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return installed;
    }

    /**
     * Caches the entry-activity check like WxApiCompat.sdkVersion: -1 unchecked, 1 configured, 0
     * not; a 0 result is never rechecked in this process.
     */
    private static int wxActivityState = -1;

    private static boolean isEntryActivityConfigured(Context context) {
        switch (wxActivityState) {
            case 1:
                return true;
            case 0:
                return false;
            case -1:
                // Two activities must be declared: <packageName>.wxapi.WXPayEntryActivity, e.g.
                // com.example.app.wxapi.WXPayEntryActivity for package com.example.app, and the
                // SDK's own WXPayEntryActivity class; getActivityInfo throws NameNotFoundException
                // for an undeclared one.
                String apiClass = context.getPackageName() + ".wxapi.WXPayEntryActivity";
                try {
                    ComponentName componentName = new ComponentName(context, apiClass);
                    ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(
                            componentName, PackageManager.MATCH_DEFAULT_ONLY);
                    if (null == activityInfo) {
                        wxActivityState = 0;
                        return false;
                    }

                    ComponentName payEntry = new ComponentName(context, WXPayEntryActivity.class);
                    ActivityInfo payEntryInfo = context.getPackageManager().getActivityInfo(
                            payEntry, PackageManager.MATCH_DEFAULT_ONLY);
                    if (null == payEntryInfo) {
                        wxActivityState = 0;
                        return false;
                    }
                    wxActivityState = 1;
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    wxActivityState = 0;
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * Builds a fresh api and handler on each call, using the cached appId; the handler's reset
     * task clears paying once a response is processed.
     */
    static boolean handleResponse(Activity activity) {
        Object api = WxApiCompat.createApi(activity, appId);
        Object respHandler = WxApiCompat.createRespHandler(activity, new WxPayResetTask());
        return WxApiCompat.handleIntent2(activity, api, respHandler);
    }
}
