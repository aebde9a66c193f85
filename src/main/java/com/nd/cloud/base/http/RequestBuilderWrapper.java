/*
 * Exposes only header editing on an OkHttp Request.Builder, returning itself so calls chain; only
 * code in this package can create one, through wrap.
 */
package com.nd.cloud.base.http;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.Hack;

import okhttp3.Request;

/**
 * 请求参数
 */

public class RequestBuilderWrapper {
    @NonNull
    private Request.Builder builder;

    static RequestBuilderWrapper wrap(@NonNull Request.Builder builder) {
        return new RequestBuilderWrapper(builder);
    }

    private RequestBuilderWrapper(@NonNull Request.Builder builder) {
        this.builder = builder;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Appends a value and keeps existing ones of that name; header replaces them all, and
     * removeHeader drops every value.
     */
    public RequestBuilderWrapper addHeader(String name, String value) {
        this.builder.addHeader(name, value);
        return this;
    }

    public RequestBuilderWrapper header(String name, String value) {
        this.builder.header(name, value);
        return this;
    }

    public RequestBuilderWrapper removeHeader(String name) {
        this.builder.removeHeader(name);
        return this;
    }
}
