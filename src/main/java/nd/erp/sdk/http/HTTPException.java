/*
 * Checked exception that carries an integer code, either an HTTP status or an internal error code,
 * alongside its message.
 */
package nd.erp.sdk.http;

/**
 * HTTP请求异常：状态码（或内部错误码）与说明
 */
public class HTTPException extends Exception {

	private final int code;

	public HTTPException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
