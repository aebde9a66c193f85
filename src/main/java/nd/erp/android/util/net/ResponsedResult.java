/*
 * Holds an OkHttp response with the request that produced it and gives one-shot access to the
 * body: the toString variants read it fully as a string and then close it, while getInputStream
 * hands out the open stream and leaves closing to the caller through close.
 */
package nd.erp.android.util.net;

import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;
import java.io.InputStream;

import nd.erp.android.app.NDLog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求相应结果
 */
public class ResponsedResult {

    private static final String TAG = "ResponsedResult";
    protected Response httpResponse;
    protected Request httpUriRequest;

    public ResponsedResult(Response httpResponse, Request httpUriRequest) {
        this.httpResponse = httpResponse;
        this.httpUriRequest = httpUriRequest;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public Response getHttpResponse() {
        return httpResponse;
    }

    public void close() {
        if (httpResponse != null) {
            try {
                // Exceptions from closing, including a missing body, are only logged.
                httpResponse.body().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 此方法有调用close，不能多次调用
     */
    @Override
    public String toString() {
        try {
            // A read failure yields an empty string, which callers cannot tell apart from an empty
            // body.
            return httpResponse.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close();
        }

        return "";
    }

    /**
     * 此方法有调用close，不能多次调用
     *
     * @param encode
     * @return
     */
    public String toString(String encode) {
        String response = "";
        try {
            response = httpResponse.body().string();
            // Logs the full body text before the finally block closes it.
            NDLog.d(TAG, "response:" + response);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close();
        }

        return response;
    }

    public InputStream getInputStream() throws IOException {
        return httpResponse.body().byteStream();
    }
}
