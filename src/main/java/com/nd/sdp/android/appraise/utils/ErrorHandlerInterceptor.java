/*
 * Replaces the status message of failed HTTP responses with readable error text. For a response
 * outside the 2xx range, the body is read as text and parsed as JSON into an error entry. The
 * message then becomes a locally mapped text for the entry's code, else the entry's own message,
 * else the original status message. Successful responses pass through untouched.
 */
package com.nd.sdp.android.appraise.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nd.hy.android.commons.util.IOUtils;
import com.nd.hy.android.http.log.modle.ErrorEntry;
import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ErrorHandlerInterceptor implements Interceptor {
    public ErrorHandlerInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            InputStream inStream = response.body().byteStream();
            String result = IOUtils.readToString(inStream);
            Gson gson = new Gson();
            ErrorEntry error = null;
            try {
                // An empty body makes Gson return null, so error stays null and the response is
                // returned unchanged.
                error = gson.fromJson(result, ErrorEntry.class);
            } catch (JsonParseException e) {
                // Body is not JSON; the original response message is kept.
            }
            if (error != null) {
                String msg = LocalErrMessageWrapper.findLocalErrMessage(error.getCode());
                if (TextUtils.isEmpty(msg)) {
                    msg = error.getMessage();
                }
                // Reached when the local lookup finds nothing and the parsed entry has no message
                // field.
                if (msg == null) {
                    msg = response.message();
                }
                response = response.newBuilder()
                        .message(msg)
                        .build();
            }
        }
        return response;
    }
}
