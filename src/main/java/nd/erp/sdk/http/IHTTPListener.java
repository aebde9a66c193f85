/*
 * Callback pair for async requests; req is the object that sent the request.
 */
package nd.erp.sdk.http;

/**
 * 异步请求的回调
 */
public interface IHTTPListener<T> {

	void onSuccess(Object req, T result);

	void onException(Object req, HTTPException e);
}
