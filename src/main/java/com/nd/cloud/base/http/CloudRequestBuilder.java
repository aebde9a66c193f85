/*
 * Extends OkHttp's Request.Builder so that each build() first sets Accept, Accept-Language and the
 * shared default headers, then attaches a MAC Authorization header. The signature is computed from
 * the method and URL given to the constructor, not from whatever URL the builder holds when
 * build() runs.
 */
package com.nd.cloud.base.http;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class CloudRequestBuilder extends Request.Builder {

    private String url;
    private String method;
    private Map<String, String> mDefaultHeader;

    CloudRequestBuilder(String url, String method, Map<String, String> defaultHeader) {
        this.url = url;
        this.method = method;
        mDefaultHeader = defaultHeader;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Request build() {
        // Default headers are set before signing, and both happen before the request becomes
        // immutable.
        defaultHeader(this);//在build之前，把默认请求头添加上去
        addAuthorization();//在build之前,把权限相关请求头添加进去
        return super.build();
    }

    private void addAuthorization() {
        //针对资源实现鉴权
        String authorization = null;
        // Any exception while signing, including a malformed URL rejected by URI.create, is
        // swallowed, and the request is built without Authorization.
        try {
            AuthRequestDelegate requestDelegate = new AuthRequestDelegate(method, url);
            authorization = requestDelegate.getAuthHeader();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(authorization)) {
            // addHeader appends rather than replaces, so any Authorization value already on the
            // builder stays alongside this one.
            addHeader("Authorization", authorization);
        }
    }

    /**
     * 添加默认请求头
     * 1.Accept为application/json，
     * 2.统一Accept-Language
     * 3.统一自定义的请求头
     */
    private void defaultHeader(Request.Builder builder){
        builder.header("Accept", "application/json");
        String acceptLanguage = ClientResourceUtils.getAppMafAcceptLanguage();
        builder.header("Accept-Language", acceptLanguage);
        if (mDefaultHeader != null) {
            Set<String> keySet = mDefaultHeader.keySet();
            for (String key : keySet) {
                // header() replaces, so a default entry named Accept or Accept-Language overrides
                // the values set just above.
                builder.header(key,mDefaultHeader.get(key));
            }
        }
    }
}
