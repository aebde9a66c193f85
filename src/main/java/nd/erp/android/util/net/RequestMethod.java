/*
 * The two method names that NDHttpRequest.send accepts, compared ignoring case.
 */
package nd.erp.android.util.net;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 请求方法
 * 
 *
 */
public class RequestMethod {

	public static final String GET = "GET";
	public static final String POST = "POST";
	
	public RequestMethod() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
}
