/*
 * Wraps one OkHttpClient to run GET and POST calls, either blocking or queued, with query
 * parameters, JSON bodies, default headers and a list of interceptors. Every request is built in
 * createRequest, which lets each interceptor edit the builder before build. Results go to
 * processSyncResponse or processAsyncResponse. A 2xx response fires afterResponse hooks, and any
 * other status closes the body and becomes an HttpException. Transport errors and error statuses
 * fire onFailure hooks. The default header map and the interceptor list are per-instance state
 * shared by every call made through the client.
 */
package com.nd.cloud.base.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Http调用客户端<br>
 *     封装OkHttp
 */
public class CloudHttpClient{

    protected CloudHttpClient(Context ctx){
        // With a null ctx the application context comes from AppFactory, but see below: no disk
        // cache is set up in that case.
        mApplication = ctx != null? ctx.getApplicationContext() : AppFactory.instance().getApplicationContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);

        // 10 * 1024 * 1024 = 10,485,760 bytes of HTTP response cache.
        int cacheSize = 10 * 1024 * 1024;
        File cacheDir = null;
        if (ctx != null){
            cacheDir = ctx.getCacheDir();
        }

        if (cacheDir != null){
            // If the directory is missing and mkdirs fails, the client is still built, only
            // without a cache.
            boolean useCache = cacheDir.exists() ? true : cacheDir.mkdirs();
            if (useCache){
                Cache cache = new Cache(cacheDir, cacheSize);
                builder.cache(cache);
            }
        }
        mOkHttpClient = builder.build();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";
    private static final MediaType JSON= MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient mOkHttpClient;
    private Context mApplication;
    /**
     * Registration order is the order in which every hook method calls the interceptors.
     */
    private List<HttpInterceptor> mHttpInterceptors = new ArrayList<>();

    /**
     * Stays null until setDefaultHeader or addDefaultHeader. setDefaultHeader stores the given map
     * reference, so later add/remove calls change that same map.
     */
    private Map<String, String> mDefaultHeader;

    public void setDefaultHeader(Map<String,String> headers) {
        mDefaultHeader = headers;
    }

    public void removeDefaultHeader(String headerName) {
        if (mDefaultHeader != null) {
            mDefaultHeader.remove(headerName);
        }
    }

    public boolean containDefaultHeader(String headerName){
        return mDefaultHeader != null && mDefaultHeader.containsKey(headerName);
    }

    public void addDefaultHeader(String key, String value){
        if (mDefaultHeader == null) {
            mDefaultHeader = new HashMap<>();
        }

        // A null or empty value deletes the header, e.g. addDefaultHeader("X", "") removes "X".
        if (TextUtils.isEmpty(value)) {
            mDefaultHeader.remove(key);
        } else {
            mDefaultHeader.put(key, value);
        }

    }

    /**
     * 同步Get调用<br>
     *     直接调用会阻塞主线程，建议处理为异步调用
     * @param url Get地址
     * @return 调用结果
     * @throws IOException 调用异常
     */
    public ResponseWrapper syncGet(String url) throws IOException {
        return syncGet(url, null);
    }

    /**
     * 同步Get调用<br>
     *     直接调用会阻塞主线程，建议处理为异步调用
     * @param url Get地址
     * @param params url参数
     * @return 调用结果
     * @throws IOException 调用异常
     */
    public ResponseWrapper syncGet(String url, Map<String, String> params) throws IOException{
        // Parameters are joined before createRequest, so interceptors see the final URL.
        url = joinParams(url, params);
        Request request = createRequest(url, null);
        try {
            Call call = mOkHttpClient.newCall(request);
            // execute blocks the calling thread until the response headers arrive or the timeouts
            // (5 s connect, 30 s read) expire.
            Response rsp = call.execute();
            return processSyncResponse(rsp);
        } catch (IOException e){
            // Because HttpException is an IOException, a non-2xx error thrown by
            // processSyncResponse is also caught here, runs the onFailure hooks and is rethrown as
            // the same object.
            throw processSyncFailure(request, e);
        }
    }

    /**
     * 异步Get调用
     * @param url Get地址
     * @param callback 回调
     * @throws IOException 调用异常
     */
    public void asyncGet(String url, OnCallResult callback) throws IOException {
        asyncGet(url, null, callback);
    }

    /**
     * 异步Get调用
     * @param url Get地址
     * @param params url参数
     * @param callback 回调
     * @throws IOException 调用异常
     */
    public void asyncGet(String url, Map<String, String> params, OnCallResult callback) throws IOException{
        url = joinParams(url, params);
        Request request = createRequest(url, null);
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once, and OkHttp calls the callback on one of its own worker threads,
        // so OnCallResult methods do not run on the calling thread.
        call.enqueue(createCallback(callback));
    }

    /**
     * 同步Post调用
     * @param url Post地址
     * @param json Json参数
     * @return 调用结果
     * @throws IOException 调用异常
     */
    public ResponseWrapper syncPost(String url, String json) throws IOException{
        return syncPost(url, null, json);
    }

    /**
     * 同步Post调用
     * @param url Post地址
     * @param params url参数
     * @param json Json参数
     * @return 调用结果
     * @throws IOException 调用异常
     */
    public ResponseWrapper syncPost(String url, Map<String, String> params, String json) throws IOException{
        url = joinParams(url, params);
        // The body is sent with content type application/json; charset=utf-8.
        RequestBody reqBody = RequestBody.create(JSON, json);
        Request request = createRequest(url, reqBody);

        try {
            Call call = mOkHttpClient.newCall(request);
            Response rsp = call.execute();
            return processSyncResponse(rsp);
        } catch (IOException e){
            throw processSyncFailure(request, e);
        }
    }

    /**
     * 异步Post调用
     * @param url Post地址
     * @param json Json参数
     * @param callback 回调
     * @throws IOException 调用异常
     */
    public void asyncPost(String url, String json, OnCallResult callback) throws IOException {
        asyncPost(url, null, json, callback);
    }

    /**
     * 异步Post调用
     * @param url Post地址
     * @param params url参数
     * @param json Json参数
     * @param callback 回调
     * @throws IOException 调用异常
     */
    public void asyncPost(String url, Map<String, String> params, String json, OnCallResult callback) throws IOException{
        url = joinParams(url, params);
        RequestBody reqBody = RequestBody.create(JSON, json);
        Request request = createRequest(url, reqBody);

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(createCallback(callback));
    }

    private Callback createCallback(final OnCallResult callback){
        Callback httpCallback = new Callback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                processAsyncFailure(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                processAsyncResponse(call, response, callback);
            }
        };
        return httpCallback;
    }

    private HttpException processSyncFailure(Request request, IOException e){
        doFailure(RequestWrapper.wrap(request), e);
        // Plain IOExceptions are converted with createHttpException. Exceptions that are already
        // HttpException pass through unchanged.
        return e instanceof HttpException ? (HttpException)e : HttpException.createHttpException(e);
    }

    private ResponseWrapper processSyncResponse(Response rsp) throws HttpException{
        if (!rsp.isSuccessful()){
            // The body is closed before throwing so the connection is released, because the caller
            // never receives this response.
            rsp.body().close();
            throw HttpException.createHttpException(mApplication, rsp.code());
        }
        ResponseWrapper rspWrapper = ResponseWrapper.wrap(rsp);
        doAfterResponse(rspWrapper);
        return rspWrapper;
    }

    private Request createRequest(String url, RequestBody reqBody){
        // The method is chosen by body presence: a null body means "GET", anything else "POST".
        // The current default header map is handed to the builder.
        Request.Builder builder = new CloudRequestBuilder(url, reqBody == null ? "GET" : "POST", mDefaultHeader).url(url);
        if (reqBody != null){
            builder.post(reqBody);
        }
        RequestBuilderWrapper builderWrapper = RequestBuilderWrapper.wrap(builder);
        // Interceptors run before build(), so header or URL changes they make to the builder end
        // up in the sent request.
        doBeforeRequest(builderWrapper);
        return builder.build();
    }

    private void processAsyncFailure(Call call, IOException e, OnCallResult callback){
        Request request = call.request();
        RequestWrapper requestWrapper = RequestWrapper.wrap(request);
        doFailure(requestWrapper, e);
        if (callback != null){
            // Without a callback, a transport failure is reported only to the interceptors.
            callback.onError(requestWrapper, HttpException.createHttpException(e));
        }
    }

    private void processAsyncResponse(Call call, Response response, OnCallResult callback){
        if (response.isSuccessful()){
            // On success the body is left open and handed on inside the wrapper.
            ResponseWrapper rspWrapper = ResponseWrapper.wrap(response);
            doAfterResponse(rspWrapper);
            if (callback != null){
                callback.onResponse(rspWrapper);
            }
        } else {
            // The exception is built from the status code before the body is closed. The same
            // exception object goes to the interceptors and to the callback.
            HttpException e = HttpException.createHttpException(mApplication, response.code());
            response.body().close();
            RequestWrapper requestWrapper = RequestWrapper.wrap(call.request());
            doFailure(requestWrapper, e);
            if (callback != null){
                callback.onError(requestWrapper, e);
            }
        }
    }

    public static String joinParams(String url, Map<String, String> ps){
        // A null or empty map returns the URL unchanged.
        if (ps != null && ps.size() != 0){
            StringBuilder builder = new StringBuilder();
            for (String pk : ps.keySet()){
                if (builder.length() != 0){
                    builder.append("&");
                }
                builder.append(pk).append("=").append(ps.get(pk) == null ? "" : Uri.encode(ps.get(pk)));
            }

            String paramString = builder.toString();
            if (url.contains("?")){
                url += "&" + paramString;
            } else {
                url += "?" + paramString;
            }
            if (url.endsWith("?")){
                url = url.substring(0, url.length() - 1);
            }
        }
        return url;
    }

    private void doBeforeRequest(RequestBuilderWrapper builder){
        // Iterating a copy lets an interceptor register or unregister during a hook without a
        // ConcurrentModificationException on the live list.
        List<HttpInterceptor> httpInterceptors = new ArrayList<>(mHttpInterceptors);
        for (HttpInterceptor interceptor : httpInterceptors){
            if (interceptor != null){
                interceptor.beforeRequest(builder);
            }
        }
    }

    private void doAfterResponse(ResponseWrapper resp){
        List<HttpInterceptor> httpInterceptors = new ArrayList<>(mHttpInterceptors);
        for (HttpInterceptor interceptor : httpInterceptors){
            if (interceptor != null){
                interceptor.afterResponse(resp);
            }
        }
    }

    private void doFailure(RequestWrapper request, IOException e){
        List<HttpInterceptor> httpInterceptors = new ArrayList<>(mHttpInterceptors);
        for (HttpInterceptor interceptor : httpInterceptors){
            if (interceptor != null){
                interceptor.onFailure(request, e);
            }
        }
    }

    /**
     * 注册拦截器
     * @param interceptor <strong>不能为null</strong>
     */
    public void registerInterceptor(HttpInterceptor interceptor){
        // A null or an already-registered interceptor (by equals) is not added, and only a stack
        // trace is printed.
        if (interceptor != null && !mHttpInterceptors.contains(interceptor)){
            mHttpInterceptors.add(interceptor);
        } else {
            Thread.dumpStack();
        }
    }

    /**
     * 反注册拦截器
     * @param interceptor <strong>不能为null</strong>
     */
    public void unregisterInterceptor(HttpInterceptor interceptor){
        if (interceptor != null){
            // Removes the first entry equal to the argument. An unregistered interceptor is
            // silently ignored.
            mHttpInterceptors.remove(interceptor);
        } else {
            Thread.dumpStack();
        }
    }
}
