/*
 * Maps error details to readable strings. decodeErrorInfo turns a server error code into a string
 * resource name, looks it up in the app package, and falls back to the server's own message.
 * getMafError maps four connector status codes to one network-unavailable string. Both return null
 * when nothing applies, and callers then choose what to show.
 */
package com.nd.android.im.common.im_appfactoryimpl.exception;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;

class ErrorDisplayUtils {

    ErrorDisplayUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    static String decodeErrorInfo(Context context, ExtraErrorInfo extraErrorInfo) {
        String errMsg = null;

        if (extraErrorInfo != null) {
            String errorCode = extraErrorInfo.getCode();
            // With no code, null is returned even when the server sent a message.
            if (!TextUtils.isEmpty(errorCode)) {
                errMsg = decodeMessageByCode(context, errorCode);
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = extraErrorInfo.getMessage();
                }
            }

        }
        return errMsg;
    }

    private static String decodeMessageByCode(Context context, String errorCode) {
        // Slashes are not valid in resource names, so a code such as "A/B" is looked up as the
        // string resource "A_B".
        String resName = errorCode.replace("/", "_");
        int resId = getStrIdByName(context, resName);
        // getIdentifier returns 0 when no resource matches, so zero means not found and gives
        // null.
        return resId > 0 ? context.getString(resId) : null;
    }

    /**
     * 根据资源名称获取 String Id
     */
    private static int getStrIdByName(Context context, String resName) {
        // Returning 0 here takes the same not-found path as a missing resource.
        if (context == null || TextUtils.isEmpty(resName)) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, "string", context.getPackageName());
    }

    static String getMafError(Context context, int code) {
        // Only these four statuses map to the network-unavailable text. Every other code gives
        // null.
        if (code == Status.CONNECTOR_ERROR_UNKNOWN.getCode()
                || code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()
                || code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()
                || code == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
            return context.getString(R.string.im_proxy_chat_network_unavailable);
        } else {
            return null;
        }
    }

}
