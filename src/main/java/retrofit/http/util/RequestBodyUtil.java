/*
 * Serialises any object to text with fastjson and wraps that text as an application/json, UTF-8
 * OkHttp request body.
 */
package retrofit.http.util;

import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求体：对象转成 JSON 请求体
 */
public class RequestBodyUtil {

	private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

	public static RequestBody getRequestBody(Object object) {
		return RequestBody.create(JSON_TYPE, JSON.toJSONString(object));
	}
}
