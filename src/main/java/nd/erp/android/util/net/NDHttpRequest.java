/*
 * Sends GET, POST and file-upload requests through one shared OkHttp client and wraps each
 * response in a ResponsedResult. The public send and upload both join query parameters onto the
 * URL and build headers for that full URL, then reach post or get, which all end in the protected
 * send. That method sets fixed headers, applies the merged ones, runs the call and lets an
 * optional listener swap the response. Subclasses adjust behaviour through the protected client,
 * defaultHeaders and responseListener fields.
 */
package nd.erp.android.util.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.erp.service.common.CloudPersonInfoBz;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.erp.sdk.util.IOHelper;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 基于Okhttp的http访问封装.
 */
public class NDHttpRequest {

    private static final String TAG = "NDHttpRequest";
    private static final String USER_AGENT = "Mozilla/4.5";
    private static final String UTF_8 = "UTF-8";
    /**
     * Shared by every instance made with the default constructor; only assigned inside getClient,
     * under the class lock.
     */
    private static OkHttpClient httpClient = null;

    /**
     * Lazily builds a single shared client. This is synchronised, so concurrent first calls share
     * one.
     */
    public static synchronized OkHttpClient getClient() {
        if (httpClient != null)
            return httpClient;

        // May be null; the client is then built with no response cache.
        Context ctx = AppFactory.instance().getApplicationContext();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        final int CONNECTION_TIMEOUT = 30 * 1000;
        builder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS);

        // 此处针对上传文件接口进行设置，设置为30分钟。用于所有接口getClient-》不要使用新的httpClient
        final int SOCKET_TIMEOUT = 30 * 60 * 1000;
        // 30 * 60 * 1000 is 1,800,000 ms, so a read on a slow upload may wait up to half an hour.
        builder.readTimeout(SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);

        final int cacheSize = 10 * 1024 * 1024; // 10 MiB
        File cacheDirectory = null;
        if (ctx != null) {
            cacheDirectory = ctx.getCacheDir();
        }

        if (cacheDirectory == null) {
            httpClient = builder.build();
            return httpClient;
        }

        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }

        final Cache cache = new Cache(cacheDirectory, cacheSize);
        builder.cache(cache);

        httpClient = builder.build();
        return httpClient;
    }

    /**
     * The client each call runs on; the default constructor passes the shared one from getClient.
     */
    protected OkHttpClient client;
    protected String encoding;
    /** Headers sent with every request of this instance, before the signed ones. */
    protected Map<String, String> defaultHeaders = new HashMap<String, String>();
    /**
     * When set, sees every response and may return a different one in its place.
     */
    protected OnResponsedListener responseListener;

    NDHttpRequest() {
        this(getClient());
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private NDHttpRequest(OkHttpClient client) {
        this(client, UTF_8);
    }

    private NDHttpRequest(OkHttpClient client, String encoding) {
        this.client = client;
        // A null or empty encoding falls back to UTF-8.
        this.encoding = TextUtils.isEmpty(encoding) ? UTF_8 : encoding;
    }

    /**
     * 响应回调，可替换返回的response.
     */
    public void setResponseListener(OnResponsedListener responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * 请求Header信息.
     */
    private void setHeaders(Request.Builder requestBuilder, Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // header replaces any value already set under the same name, so these entries override
            // the User-Agent and Cookie set earlier in send.
            requestBuilder.header(entry.getKey(), entry.getValue());
        }
    }

    private String joinUrlParams(String url, List<NameValuePair> params) {
        // 参数
        StringBuilder builder = new StringBuilder();
        String key, value;
        for (NameValuePair parameter : params) {
            key = parameter.getName();
            value = parameter.getValue();

            if (builder.length() != 0) {
                builder.append("&");
            }
            builder.append(key).append("=").append(value == null ? "" : URLEncoder.encode(value));
        }

        String paramString = builder.toString();
        String fullUrl;
        if (url.contains("?")) {
            fullUrl = url + "&" + paramString;
        } else {
            fullUrl = url + "?" + paramString;
        }

        // With no pairs and no '?' in the URL, the result ends in a lone '?', which is cut so the
        // URL comes back unchanged.
        return fullUrl.endsWith("?") ? fullUrl.substring(0, fullUrl.length() - 1) : fullUrl;
    }

    /**
     * 发送 GET或POST 请求
     *
     * @param url          基本Url
     * @param params       即将追加的请求使用的Url->如:url.addxxx=aaa?b=XXX
     * @param requestMethod GET或POST
     * @param entity       请求实体
     * @return
     * @throws IOException
     * @throws InvalidParameterException
     */
    public ResponsedResult send(String url, List<NameValuePair> params, String requestMethod, RequestBody entity)
            throws IOException, InvalidParameterException {

        String fullUrl = joinUrlParams(url, params);

        ResponsedResult result;

        // Headers are built from the joined URL, since getNdOfficeHeader is given the method and
        // the full URL.
        Map<String, String> headers = getHeaders(requestMethod, fullUrl);

        // The method is matched without regard to case; anything other than GET or POST throws
        // InvalidParameterException.
        if (requestMethod.equalsIgnoreCase(RequestMethod.GET)) {
            result = get(fullUrl, headers);

        } else if (requestMethod.equalsIgnoreCase(RequestMethod.POST)) {
            result = post(fullUrl, entity, headers);
        } else {
            throw new InvalidParameterException("The requestMethod must be POST or GET");
        }

        return result;
    }


    private Map<String, String> getHeaders(String requestMethod, String url) {
        // Starts from a copy so per-request headers never change defaultHeaders; entries from
        // getNdOfficeHeader replace defaults of the same name. If that call throws, the error is
        // printed and only the defaults are sent.
        Map<String, String> headers = new HashMap<String, String>(defaultHeaders);
        try {
            headers.putAll(CloudPersonInfoBz.getNdOfficeHeader(requestMethod, url));
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return headers;
    }

    /**
     * GET请求
     *
     * @param url
     * @return
     */
    public ResponsedResult get(String url, Map<String, String> headers) throws IOException {
        return send(new Request.Builder().url(url), headers);
    }

    /**
     * Post请求
     *
     * @param url
     * @param body 请求体，为null时发送空请求体
     * @return
     */
    public ResponsedResult post(String url, RequestBody body, Map<String, String> headers) throws IOException {
        // A null body becomes an empty body with no media type, since OkHttp needs a non-null body
        // for POST.
        Request.Builder builder = new Request.Builder().url(url).post(body == null ? RequestBody.create(null, new byte[0]) : body);
        return send(builder, headers);
    }

    /**
     * 文件上传
     *
     * @param url          基本Url
     * @param params       即将追加的请求使用的Url->如:url.addxxx=aaa?b=XXX
     * @param startPosition
     * @param file
     * @param listener
     * @return
     * @throws IOException
     */
    public ResponsedResult upload(
            String url, List<NameValuePair> params, File file, long startPosition, UploadProgressListener listener)
            throws IOException {

        String fullUrl = joinUrlParams(url, params);

        // For a resume, the file is swapped for what IOHelper.trancStart returns, given a '.tmp'
        // path beside it, the remaining length and the offset: for a 1000-byte file resumed at
        // 400, those are 600 and 400.
        if (startPosition != 0) {
            // 截取断点续传文件
            file = IOHelper.trancStart(file.getPath() + ".tmp", new FileInputStream(file),
                    file.length() - startPosition, startPosition);
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/octet-stream"), file);
        RequestBody entity = new NdFileEntity(requestBody, file, listener);

        return post(fullUrl, entity, getHeaders(RequestMethod.POST, fullUrl));
    }

    /**
     * 基础请求
     *
     * @param requestBuilder
     * @param headers
     * @return
     * @throws IOException
     */
    protected ResponsedResult send(Request.Builder requestBuilder, Map<String, String> headers) throws IOException {
        // Set before the caller's headers, so a header of the same name in the map takes their
        // place.
        requestBuilder.header("User-Agent", USER_AGENT);
        requestBuilder.header("Cookie", "");
        // 输出头信息
        setHeaders(requestBuilder, headers);

        // 请求
        try {
            Request request = requestBuilder.build();
            Response httpResponse;
            // execute blocks the calling thread until the response arrives or the call fails.
            httpResponse = client.newCall(request).execute();
            if (responseListener != null) {
                httpResponse = responseListener.onResponsed(client, request, httpResponse);
            }

            int statusCode = httpResponse.code();
            String statusDescription = httpResponse.message();

            Log.d(TAG, "statusCode = "+statusCode+",statusDescription="+statusDescription);

            // Returned for any status code; the code and message are only logged.
            return new ResponsedResult(httpResponse, request);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
