/*
 * Parses the pay parameters' JSON once, at construction; each getter then reads one key with
 * optString, so a missing key gives an empty string rather than null.
 */
package com.nd.paysdk.wxpay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server-signed WeChat pay parameters, read from their JSON.
 */
final class PayParams {
    private JSONObject json;

    PayParams(String payParams) {
        try {
            // Null or malformed input leaves an empty object, so json is never null and the
            // getters never throw.
            json = new JSONObject(payParams == null ? "{}" : payParams);
        } catch (JSONException e) {
            json = new JSONObject();
        }
    }

    String getAppId() {
        return json.optString("appid");
    }

    String getPartnerId() {
        return json.optString("partnerid");
    }

    String getPrepayId() {
        return json.optString("prepayid");
    }

    String getPackageValue() {
        return json.optString("package");
    }

    String getNonceStr() {
        return json.optString("noncestr");
    }

    String getTimeStamp() {
        return json.optString("timestamp");
    }

    String getSign() {
        return json.optString("sign");
    }
}
