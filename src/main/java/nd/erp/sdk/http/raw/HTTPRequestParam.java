/*
 * Mutable holder for one HTTP request: the method and URL are fixed at construction, and the query
 * parameters, headers and a string body are set afterwards.
 */
package nd.erp.sdk.http.raw;

import java.util.HashMap;
import java.util.Map;

import nd.erp.sdk.http.HTTPMethod;

/**
 * HTTP请求参数：方法、地址、查询参数、请求头与请求体
 */
public class HTTPRequestParam {

	private HTTPMethod method;
	private String url;
	/**
	 * Both maps start empty, so the getters return a usable map until a setter stores another
	 * reference; the setters keep the caller's map itself.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	private Map<String, String> headers = new HashMap<String, String>();
	private String bodyData;

	public HTTPRequestParam(HTTPMethod method, String url) {
		this.method = method;
		this.url = url;
	}

	public HTTPMethod getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public String getBodyData() {
		return bodyData;
	}

	public void setBodyData(String bodyData) {
		this.bodyData = bodyData;
	}
}
