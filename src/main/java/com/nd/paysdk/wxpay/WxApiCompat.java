/*
 * Lets the payment code run against either the older com.tencent.mm.sdk SDK or the newer opensdk
 * one, whichever is on the classpath. Every method asks isLegacySdk and then casts its Object
 * arguments to that SDK's types, so the api, request and handler objects passed in must come from
 * createApi, buildPayReq and createRespHandler of this same class. Detection happens once and is
 * cached in sdkVersion for the life of the process.
 */
package com.nd.paysdk.wxpay;

import android.app.Activity;
import android.content.Context;

import com.nd.paysdk.log.Logger;
import com.nd.sdp.imapp.fix.Hack;
import com.tencent.mm.sdk.modelpay.PayReq;

final class WxApiCompat {
    /**
     * -1 means not checked yet, 1 legacy SDK found, 0 not found.
     */
    private static int sdkVersion = -1;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private static boolean isLegacySdk(Context context) {
        switch (sdkVersion) {
            case 0:
                return false;
            case 1:
                return true;
            case -1:
                // Probes by loading the legacy IWXAPI interface through the application's class
                // loader; a ClassNotFoundException means only the newer SDK is present.
                try {
                    ClassLoader classLoader = context.getApplicationContext().getClassLoader();
                    classLoader.loadClass("com.tencent.mm.sdk.openapi.IWXAPI");
                    Logger.d("检测到低版本微信sdk");
                    sdkVersion = 1;
                    return true;
                } catch (ClassNotFoundException loadException) {
                    Logger.d("未检测到低版本微信sdk");
                    sdkVersion = 0;
                    return false;
                }
            // Not reached with the values written above; treated as the newer SDK.
            default:
                return false;
        }
    }

    static Object createApi(Context activity, String appId) {
        if (isLegacySdk(activity)) {
            return com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(activity, appId);
        }
        return com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(activity, appId);
    }

    /**
     * Both SDKs offer the same registerApp call and only the cast differs, so an api object from
     * the other SDK would throw ClassCastException.
     */
    static boolean registerApp2(Context activity, Object api, String appId) {
        if (isLegacySdk(activity)) {
            return ((com.tencent.mm.sdk.openapi.IWXAPI) api).registerApp(appId);
        }
        return ((com.tencent.mm.opensdk.openapi.IWXAPI) api).registerApp(appId);
    }

    static boolean sendReq2(Context activity, Object api, Object req) {
        if (isLegacySdk(activity)) {
            return ((com.tencent.mm.sdk.openapi.IWXAPI) api).sendReq((com.tencent.mm.sdk.modelbase.BaseReq) req);
        }
        return ((com.tencent.mm.opensdk.openapi.IWXAPI) api).sendReq((com.tencent.mm.opensdk.modelbase.BaseReq) req);
    }

    /**
     * Returns the handler class matching the SDK so handleIntent2's cast to that SDK's
     * IWXAPIEventHandler succeeds; each handler runs resetTask after every response.
     */
    static Object createRespHandler(Activity activity, Runnable resetTask) {
        if (isLegacySdk(activity)) {
            return new WxPayRespHandlerLegacy(activity, resetTask);
        }
        return new WxPayRespHandler(activity, resetTask);
    }

    static boolean handleIntent2(Activity activity, Object api, Object respHandler) {
        if (isLegacySdk(activity)) {
            return ((com.tencent.mm.sdk.openapi.IWXAPI) api).handleIntent(
                    activity.getIntent(), (com.tencent.mm.sdk.openapi.IWXAPIEventHandler) respHandler);
        }
        return ((com.tencent.mm.opensdk.openapi.IWXAPI) api).handleIntent(
                activity.getIntent(), (com.tencent.mm.opensdk.openapi.IWXAPIEventHandler) respHandler);
    }

    /**
     * Copies the same seven fields into whichever PayReq class the detected SDK defines; the
     * legacy branch uses the imported PayReq, which is the com.tencent.mm.sdk one.
     */
    static Object buildPayReq(Context activity, PayParams payParams) {
        if (isLegacySdk(activity)) {
            PayReq req = new PayReq();
            req.appId = payParams.getAppId();
            req.partnerId = payParams.getPartnerId();
            req.prepayId = payParams.getPrepayId();
            req.packageValue = payParams.getPackageValue();
            req.nonceStr = payParams.getNonceStr();
            req.timeStamp = payParams.getTimeStamp();
            req.sign = payParams.getSign();
            return req;
        } else {
            com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
            req.appId = payParams.getAppId();
            req.partnerId = payParams.getPartnerId();
            req.prepayId = payParams.getPrepayId();
            req.packageValue = payParams.getPackageValue();
            req.nonceStr = payParams.getNonceStr();
            req.timeStamp = payParams.getTimeStamp();
            req.sign = payParams.getSign();
            return req;
        }
    }
}
