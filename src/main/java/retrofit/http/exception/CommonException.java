/*
 * A checked exception that carries only a message meant for the user.
 */
package retrofit.http.exception;

/**
 * 给用户看的请求错误（如网络请求超时）
 */
public class CommonException extends Exception {

	public CommonException(String message) {
		super(message);
	}
}
