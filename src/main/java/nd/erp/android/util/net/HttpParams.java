/*
 * Fluent collector of query parameters: add and addAll append to one ordered list, keep duplicates
 * and return this for chaining, and toNameValuePairs returns that same list, so later adds show up
 * in it.
 */
package nd.erp.android.util.net;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class HttpParams {

	private List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
	
	public HttpParams() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public HttpParams(String name, String value) {
		add(name, value);
	}
	
	public HttpParams(List<NameValuePair> nameValuePairList) {
		addAll(nameValuePairList);
	}
	
	public HttpParams add(String name, String value) {
		nameValuePairList.add(new NameValuePair(name, value));
		return this;
	}

	public HttpParams addAll(List<NameValuePair> nameValuePairList) {
		this.nameValuePairList.addAll(nameValuePairList);
		return this;
	}
	
	public List<NameValuePair> toNameValuePairs() {
		return nameValuePairList;
	}
	
}
