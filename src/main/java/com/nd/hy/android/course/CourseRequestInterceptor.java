/*
 * Adds a GAEA authorization header carrying the sync app key to each outgoing Retrofit request.
 */
package com.nd.hy.android.course;

import android.text.TextUtils;

import com.nd.hy.android.frame.ElearningConfigs;

import retrofit.RequestInterceptor;

public class CourseRequestInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        String auth = ElearningConfigs.getSyncAppKey();
        // With a null or empty key, the request goes out without this header.
        if (!TextUtils.isEmpty(auth)) {
            request.addHeader("X-Gaea-Authorization", "GAEA id=\"" + auth + "\"");
        }
    }
}
