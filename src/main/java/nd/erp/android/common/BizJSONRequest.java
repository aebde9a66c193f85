package nd.erp.android.common;

import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.IOException;
import java.util.List;

import nd.erp.android.entity.UploadResult;
import nd.erp.android.util.net.HttpParams;
import nd.erp.android.util.net.NDJSONRequest;
import nd.erp.android.util.net.UploadProgressListener;
import nd.erp.sdk.util.JSONHelper;

/**
 * 网络请求，中转所有HTTP请求。对网络请求对象进行封装以复用网络请求代码。
 *
 * @see nd.erp.android.util.net.NDJSONRequest
 */
public class BizJSONRequest {
    /**
     * One shared NDJSONRequest serves every static call, so all requests share its state.
     */
    private static NDJSONRequest request;

    static {
        request = new NDJSONRequest();
    }

    public BizJSONRequest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 执行HTTP Get请求，返回json字符串。
     *
     * @param url    请求URL
     * @param params 请求查询参数
     * @return json字符串
     * @throws Exception 请求失败时抛出
     */
    public static String send(final String url, HttpParams params) throws Exception {
        if (params == null)
            params = new HttpParams();
        return request.send(url, params.toNameValuePairs(), "GET", null).toString();
    }

    /**
     * 执行HTTP Get请求，将返回的json字符串，反序列化为传入类型的实体类。
     *
     * @param url       请求url
     * @param params    请求参数
     * @param classType 实体类类型
     * @param <T>       实体类类型
     * @return 反序列化后的实体类
     * @throws Exception 请求失败时抛出
     */
    public static <T> T sendForEntity(final String url, HttpParams params, Class<T> classType) throws Exception {
        if (params == null)
            params = new HttpParams();
        return request.sendForEntity(url, params.toNameValuePairs(), null, "GET", classType);
    }

    /**
     * 执行HTTP Post请求，传入实体类，将返回的json字符串，反序列化为传入类型的实体类。
     *
     * @param url       请求url
     * @param params    请求参数
     * @param entity    POST参数
     * @param classType 实体类类型
     * @param <T>       实体类类型
     * @return 反序列化后的实体类
     * @throws Exception 请求失败时抛出
     */
    public static <T> T sendForEntity(final String url, HttpParams params, final Object entity, Class<T> classType) throws Exception {
        if (params == null)
            params = new HttpParams();
        return request.sendForEntity(url, params.toNameValuePairs(), entity, "POST", classType);
    }

    /**
     * 执行HTTP Get请求，将返回的json字符串数组，反序列化为传入类型的实体类列表。
     *
     * @param url       请求url
     * @param params    请求参数
     * @param classType 实体类类型
     * @param <T>       实体类类型
     * @return 反序列化后的实体类列表
     * @throws Exception 请求失败时抛出
     */
    public static <T> List<T> sendForEntityList(final String url, HttpParams params, Class<T> classType) throws Exception {
        if (params == null)
            params = new HttpParams();
        return request.sendForEntityList(url, params.toNameValuePairs(), null, "GET", classType);
    }


    /**
     * 执行HTTP Post请求，传入实体类，将返回的json字符串数组，反序列化为传入类型的实体类列表。
     *
     * @param url       请求url
     * @param params    请求参数
     * @param entity    POST参数
     * @param classType 实体类类型
     * @param <T>       实体类类型
     * @return 反序列化后的实体类列表
     * @throws Exception 请求失败时抛出
     */
    public static <T> List<T> sendForEntityList(final String url, HttpParams params, final Object entity, Class<T> classType) throws Exception {
        if (params == null)
            params = new HttpParams();
        return request.sendForEntityList(url, params.toNameValuePairs(), entity, "POST", classType);
    }


    /**
     * 执行HTTP上传请求。支持从指定位置继续上传。
     *
     * @param url           请求url
     * @param params        请求参数，请求将本地文件名和上传起始位置信息上传
     * @param file          需要上传的文件
     * @param startPosition 上传的起始位置
     * @return UploadResult 上传结果，失败时为null
     */
    public static UploadResult upload(final String url, final HttpParams params, final File file, long startPosition, final UploadProgressListener listener) throws IOException {
        // Every failure, including a bad response or JSON that fails to parse, is swallowed here
        // and reported as a null result.
        UploadResult result = null;
        try {
            // params is used without a null check, unlike the send methods.
            String json = request.upload(url, params.toNameValuePairs(), file, startPosition, listener).toString();
            result = (UploadResult) JSONHelper.deserialize(UploadResult.class, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 上传流程，上传时传入文件名字，失败时从服务器返回的位置断点续传。调用此方法需要上层做异步处理。
     *
     * @param url       请求的URL。
     * @param file      文件。
     * @param tryTimes  首次上传失败后的重试次数。
     * @param listener  上传进度监听器
     * @return 上传结果
     */
    public static UploadResult upload(final String url, final File file, UploadResult lastTimeResult, int tryTimes, final UploadProgressListener listener) throws IOException {

        long startPosition = 0;
        // A full local path is sent as fileName on every attempt.
        HttpParams params = new HttpParams().add("fileName", file.getAbsolutePath());
        if(lastTimeResult!=null){
            startPosition = lastTimeResult.getUploadSize();
            params.add("newFilePath", lastTimeResult.getNewFilePath()).add("startPosition", Long.toString(startPosition));
        }
        UploadResult result = null;
        // The loop runs at most tryTimes + 1 times. For example, tryTimes 2 allows 3 attempts.
        do {
            result = upload(url, params, file, startPosition, listener);

            if(result!=null && result.isIsSuccess()){
                break;
            }

            // Each failed attempt that returned a result resumes from the uploadSize the server
            // reported. A null result retries from the previous position and keeps the previous
            // params.
            if(result!=null){
                startPosition = result.getUploadSize();
                String newFilePath = result.getNewFilePath();
                params.add("newFilePath", newFilePath).add("startPosition", Long.toString(startPosition));
            }

        } while (tryTimes-- > 0);

        // This is either the last server result, which may be unsuccessful, or null.
        return result;
    }
}
