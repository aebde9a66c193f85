/*
 * Read-only view of a built OkHttp Request exposing its headers, URL and method; only code in this
 * package can create one, through wrap.
 */
package com.nd.cloud.base.http;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import okhttp3.Request;

/**
 * 请求参数
 *
 */

public class RequestWrapper {
    @NonNull
    private Request request;

    static RequestWrapper wrap(@NonNull Request request) {
        return new RequestWrapper(request);
    }

    private RequestWrapper(@NonNull Request request) {
        this.request = request;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<String> headers(String name) {
        return request.headers(name);
    }

    /**
     * Returns the last value for the name, or null; headers gives every value.
     */
    public String header(String name) {
        return request.header(name);
    }

    public String url() {
        return request.url().toString();
    }

    public String method() {
        return request.method();
    }
}
