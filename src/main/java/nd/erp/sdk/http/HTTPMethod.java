/*
 * Lists the two methods that HttpRequest.sendRequest switches on to choose GET or POST handling.
 */
package nd.erp.sdk.http;

import com.nd.sdp.imapp.fix.Hack;

/**
 * HTTP请求方法
 */
@Deprecated
public enum HTTPMethod {
	/**
	 * GET方式
	 */
	GET,
	/**
	 * POST方式
	 */
	POST;

	HTTPMethod() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
