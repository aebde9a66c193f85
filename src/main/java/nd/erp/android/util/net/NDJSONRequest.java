/*
 * Adds a JSON layer on the request class: an argument object is serialized into an
 * application/json body and sent through the inherited send. The response text is then parsed into
 * a typed object, a typed list, or an org.json object or array.
 */
package nd.erp.android.util.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.Map;

import nd.erp.sdk.util.JSONHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * HttpRequest基于Json的实现
 * 
 *
 */
public class NDJSONRequest extends NDHttpRequest implements IEntityRequest {
	
	public NDJSONRequest() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * @param defaultHeader 每个请求都带的Header
	 */
	public NDJSONRequest(Map<String, String> defaultHeader) {
		// The caller's map itself is kept, so later changes to it show up in following requests;
		// the shared client still comes from the implicit super call.
		this.defaultHeaders = defaultHeader;
	}
	
	/**
	 * 实体对象转换json字符串
	 * @param entity
	 * @return
	 */
	public RequestBody getStringEntity(Object entity) {
		// A null entity yields a null body; a serialisation failure is thrown.
		RequestBody stringEntity = null;
		if(entity != null){
			try {
				String entityJSON = JSONHelper.serialize(entity);
				stringEntity = RequestBody.create(
						MediaType.parse("application/json"), entityJSON);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return stringEntity;
	}

	@Override
	public <T> T sendForEntity(String url, List<NameValuePair> params, Object arg, String requestMethod, Class<T> returnType) throws Exception {
		ResponsedResult response = send(url, params, requestMethod, getStringEntity(arg));
		
		String jsonString = response.toString();
		// Empty response text yields null instead of a parse attempt.
		if(TextUtils.isEmpty(jsonString)) {
			return null;
		} else {
			return JSONHelper.deserialize(returnType, jsonString);
		}
	}

	@Override
	public <T>List<T> sendForEntityList(String url, List<NameValuePair> params, Object arg, String requestMethod, Class<T> returnType) throws Exception {
		ResponsedResult response = send(url, params, requestMethod, getStringEntity(arg));
		
		String jsonString = response.toString();
		if(TextUtils.isEmpty(jsonString)) {
			return null;
		} else {
			// The response text must be a JSON array; fastjson maps each element to returnType.
			return JSONObject.parseArray(jsonString, returnType);
		}
	}
	
	public org.json.JSONObject sendForJSONObject(String url, List<NameValuePair> params, Object arg, String requestMethod) throws Exception {
		// Unlike the two typed methods, empty text is not mapped to null, so org.json throws a
		// JSONException for it.
		return new org.json.JSONObject(send(url, params, requestMethod, getStringEntity(arg)).toString());
	}

	public org.json.JSONArray sendForJSONArray(String url, List<NameValuePair> params, Object arg, String requestMethod) throws Exception {
		return new org.json.JSONArray(send(url, params, requestMethod, getStringEntity(arg)).toString());
	}

}
