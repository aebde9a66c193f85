/*
 * Carries an already connected HttpURLConnection as an IResponseInfo, so that
 * HttpURLConnectionClient can hand it to listeners; the status, the stream and the disconnect are
 * all reached through getHttpURLConnection().
 */
package nd.erp.sdk.http.raw;

import java.net.HttpURLConnection;

import nd.erp.android.util.net.IResponseInfo;

/**
 * HttpURLConnection 请求的响应：连接本身，由使用者读取并断开
 */
public class HttpUrlConnectionResponseInfo implements IResponseInfo {

	private final HttpURLConnection httpURLConnection;

	public HttpUrlConnectionResponseInfo(HttpURLConnection httpURLConnection) {
		this.httpURLConnection = httpURLConnection;
	}

	public HttpURLConnection getHttpURLConnection() {
		return httpURLConnection;
	}
}
