/*
 * IOException subclass used as the single error type for HTTP calls, built either from a response
 * code or from an underlying exception. The code-based factory picks ServerHttpException,
 * ClientHttpException or the base type by code range and formats the code into a localized
 * message, or into English text when no context is given. The exception-based factory wraps
 * network failures under a localized message and keeps the original as the cause.
 */
package com.nd.cloud.base.http;

import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.IOException;

/**
 * Http调用异常<br>
 *     对异常进行封装输出
 */
public class HttpException extends IOException {

    public HttpException(String errMsg){
        super(errMsg);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public HttpException(String msg, Exception error){
        super(msg, error);
    }

    /**
     * 根据Http响应码，创建异常<br>
     *     5xx：ServerHttpException<br>
     *     4xx：ClientHttpException<br>
     * @param ctx 上下文，为null时使用英文默认信息
     * @param rspCode 响应码
     * @return 创建的异常
     */
    public static final HttpException createHttpException(Context ctx, int rspCode){
        HttpException e = null;
        // For example 503 gives ServerHttpException "Server Error, Code:503" when ctx is null, 404
        // gives ClientHttpException, and 302 or 0 gives the base HttpException.
        if (rspCode >= 500){
            String errFmt;
            if (ctx == null){
                errFmt = "Server Error, Code:%d";
            } else {
                // The localized string is used as a String.format pattern with the code as its
                // only argument.
                errFmt = ctx.getString(R.string.co_base_error_server_fmt);
            }
            e = new ServerHttpException(String.format(errFmt, rspCode));
        } else if (rspCode >= 400 && rspCode < 500){
            String errFmt;
            if (ctx == null){
                errFmt = "Client Error, Code:%d";
            } else {
                errFmt = ctx.getString(R.string.co_base_error_client_fmt);
            }
            e = new ClientHttpException(String.format(errFmt, rspCode));
        } else {
            String errFmt;
            if (ctx == null){
                errFmt = "Unknown Error, Code:%d";
            } else {
                errFmt = ctx.getString(R.string.co_base_error_unknown_fmt);
            }
            e = new HttpException(String.format(errFmt, rspCode));
        }
        return e;
    }

    /**
     * 根据其它异常创建Http异常<br>
     *     主要用于网络异常，进行统一封装
     * @param exception 被封装的异常
     * @return 异常
     */
    public static final HttpException createHttpException(Exception exception){
        // Always uses AppFactory's application context, whatever context the caller holds.
        HttpException e = new HttpException(AppFactory
                .instance().getApplicationContext().getString(R.string.co_base_error_network), exception);
        return e;
    }

    /**
     * Used for codes 500 and above, so callers can catch server errors separately.
     */
    public static class ServerHttpException extends HttpException{
        public ServerHttpException(String errMsg){
            super(errMsg);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * Used for codes 400 to 499.
     */
    public static class ClientHttpException extends HttpException{
        public ClientHttpException(String errMsg){
            super(errMsg);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
