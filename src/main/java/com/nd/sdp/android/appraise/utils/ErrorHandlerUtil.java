/*
 * Turns a failure from a network call into one user-facing message. Timeouts and unknown hosts map
 * to localized app strings, HTTP errors give their status message, and any other throwable gives
 * its own message.
 */
package com.nd.sdp.android.appraise.utils;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public class ErrorHandlerUtil {

    private ErrorHandlerUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static String errorHandle(Throwable t){
        String errMsg;
        if (t instanceof TimeoutException || t instanceof SocketTimeoutException){
            errMsg = AppContextUtil.getContext().getString(R.string.apc_timeout_err);
        } else if (t instanceof UnknownHostException){
            errMsg = AppContextUtil.getContext().getString(R.string.apc_net_err);
        } else if (t instanceof HttpException) {
            errMsg = ((HttpException)t).message();
        } else {
            // This can return null when the throwable was created without a message.
            errMsg = t.getMessage();
        }
        return errMsg;
    }

}
