/*
 * Immutable name and value for one request parameter, stored as given with nulls allowed.
 */
package nd.erp.android.util.net;

/**
 * 请求参数：名称与值
 */
public class NameValuePair {

	private final String name;
	private final String value;

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
