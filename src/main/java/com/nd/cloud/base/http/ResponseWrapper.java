/*
 * Wraps an OkHttp Response, exposing its status, headers, request URL and body; only this package
 * can create one, through wrap.
 */
package com.nd.cloud.base.http;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 响应结果：只读的响应头、状态码与响应体，用完须 close
 */
public class ResponseWrapper {
    @NonNull
    private Response response;

    static ResponseWrapper wrap(@NonNull Response response) {
        return new ResponseWrapper(response);
    }

    private ResponseWrapper(@NonNull Response response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    public String header(String name) {
        return response.header(name);
    }

    public String url() {
        return response.request().url().toString();
    }

    /**
     * 响应体文字；只能读一次
     */
    public String string() throws IOException {
        // OkHttp lets a body be consumed once, so call string or byteStream, not both and not
        // twice.
        return response.body().string();
    }

    public InputStream byteStream() {
        return response.body().byteStream();
    }

    /**
     * Releases the connection, which matters most after byteStream since string closes the body
     * itself.
     */
    public void close() {
        response.close();
    }
}
