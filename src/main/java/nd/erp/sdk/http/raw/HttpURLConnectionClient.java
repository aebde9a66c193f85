/*
 * Opens a GET connection to a preset full URL with configurable timeouts, either on the caller's
 * thread through send() or on a new thread through sendAsync(). send() only connects; reading the
 * reply and disconnecting are left to whoever takes the returned response.
 */
package nd.erp.sdk.http.raw;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import nd.erp.android.util.net.IResponseInfo;
import nd.erp.sdk.http.HTTPException;
import nd.erp.sdk.http.IHTTPListener;

/**
 * 基于HttpURLConnection的GET请求，可在后台线程异步发送
 */
public class HttpURLConnectionClient {

	private String fullUrl;
	/**
	 * Timeouts are in milliseconds and are both twenty seconds unless set.
	 */
	private int connectTimeout = 20 * 1000;
	private int readTimeout = 20 * 1000;

	public void setFullUrl(String fullUrl) {
		this.fullUrl = fullUrl;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	/**
	 * 发送请求并返回已连接的响应
	 */
	public HttpUrlConnectionResponseInfo send() throws HTTPException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.connect();
			return new HttpUrlConnectionResponseInfo(conn);
		} catch (IOException e) {
			// Every IOException, a malformed URL included, becomes code 40003 with a fixed
			// message; the cause is not kept.
			throw new HTTPException(40003, "请求失败");
		}
	}

	/**
	 * 在后台线程发送，结果回调给监听
	 */
	public void sendAsync(final IHTTPListener<IResponseInfo> listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpUrlConnectionResponseInfo result = send();
					if (listener != null) {
						// The client itself is passed as req, so one listener can tell clients
						// apart.
						listener.onSuccess(HttpURLConnectionClient.this, result);
					}
				} catch (HTTPException e) {
					if (listener != null) {
						listener.onException(HttpURLConnectionClient.this, e);
					}
				}
			}
		}).start();
	}
}
