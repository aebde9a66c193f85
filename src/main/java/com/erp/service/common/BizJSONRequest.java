/*
 * Wraps one shared static JSON HTTP client that sends fixed default headers plus per-user headers,
 * and routes every request call through that instance. Header changes and listener registration
 * write to static state and then rebuild the client from the shared header map, so a caller that
 * kept the client from getCurrentHttpRequest keeps the older one. Rebuilt clients hand 401 and 405
 * responses to the registered authorization-failure listener. Uploads deserialize the server reply
 * into an UploadResult and retry recursively, resuming from the size the server last reported.
 */
package com.erp.service.common;

import android.util.Log;

import nd.erp.android.entity.UploadResult;
import nd.erp.sdk.util.JSONHelper;
import nd.erp.android.util.net.HttpParams;
import nd.erp.android.util.net.NDHttpRequest;
import nd.erp.android.util.net.NDJSONRequest;
import nd.erp.android.util.net.OnResponsedListener;
import nd.erp.android.util.net.UploadProgressListener;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.auth.AuthenticationException;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BizJSONRequest {
	private static OnAuthrizationFailListener onAuthrizationFailListener;
	/**
	 * Shared, mutable header map. It must be declared before request, because the static
	 * initializer of request reads it.
	 */
	private static Map<String, String> defaultHeader = initialHeader();
	/**
	 * The initial client has no response listener, so 401/405 handling starts only after one of
	 * the setters rebuilds it through intialNDJSONRequest.
	 */
	private static NDJSONRequest request = new NDJSONRequest(defaultHeader);
	/**
	 * Method used for calls without a body; overloads that take an entity always use POST instead.
	 */
	private static String requestMethod = "GET";
	private static final String TAG = "BizJSONRequest";

	public BizJSONRequest() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static void setAuthrizationFailListener(OnAuthrizationFailListener onAuthrizationFailListener) {
		BizJSONRequest.onAuthrizationFailListener = onAuthrizationFailListener;
		// The rebuild is needed because only clients built by intialNDJSONRequest carry the
		// response listener that reads this field.
		request = intialNDJSONRequest();
	}

	private static Map<String, String> initialHeader() {
		Map<String, String> header = new HashMap<String, String>();
		header.put("OSTYPE", "android");
		header.put("CompanyCode", "100");
		header.put("Nd-CompanyId", "100");
		return header;
	}

	protected static NDJSONRequest intialNDJSONRequest() {
		NDJSONRequest tempRequest = new NDJSONRequest(defaultHeader);
		tempRequest.setResponseListener(new OnResponsedListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public Response onResponsed(OkHttpClient client, Request request, Response httpResponse) {
				int code = httpResponse.code();
				String phase = httpResponse.message();
				// Only 401 and 405 go to the listener, and its return value replaces the response
				// the caller receives; every other status passes through unchanged.
				if (code == 405 || code == 401) {
					if (BizJSONRequest.onAuthrizationFailListener != null)
						httpResponse = BizJSONRequest.onAuthrizationFailListener.OnAuthrizationFail(client, request, httpResponse);
					else
						Log.d(TAG, "onAuthrizationFailListener 验证失败操作为null");
				}
				return httpResponse;
			}
		});
		return tempRequest;
	}

	public static void setHeaderByUserInfo(String userid, String userGuid) {
		// A null or empty id becomes "0"; userGuid is stored as given, and HashMap accepts a null
		// value.
		if (userid == null || userid.isEmpty())
			userid = "0";
		defaultHeader.put("USERGUID", userGuid);
		defaultHeader.put("userId", userid);
		request = intialNDJSONRequest();
	}

	/**
	 * Removes USERGUID and userId from the shared map, then rebuilds the request from it.
	 */
	public static void clearHeader() {
		defaultHeader.remove("USERGUID");
		defaultHeader.remove("userId");
		request = intialNDJSONRequest();
	}

	public static String send(String url, HttpParams fields) throws Exception {
		// A null parameter set is sent as an empty one instead of failing.
		if (fields == null) {
			fields = new HttpParams();
		}
		return request.send(url, fields.toNameValuePairs(), requestMethod, null).toString();
	}

	public static String send(String url, HttpParams fields, Object entity) throws Exception {
		if (fields == null) {
			fields = new HttpParams();
		}
		// The entity is turned into a string body, and the call is forced to POST whatever
		// requestMethod holds.
		return request.send(url, fields.toNameValuePairs(), "POST", request.getStringEntity(entity)).toString();
	}

	public static <T> T sendForEntity(String url, HttpParams fields, Class<T> valueType) throws Exception {
		if (fields == null) {
			fields = new HttpParams();
		}
		return request.sendForEntity(url, fields.toNameValuePairs(), null, requestMethod, valueType);
	}

	public static <T> T sendForEntity(String url, HttpParams fields, Object entity, Class<T> valueType) throws Exception {
		if (fields == null) {
			fields = new HttpParams();
		}
		return request.sendForEntity(url, fields.toNameValuePairs(), entity, "POST", valueType);
	}

	public static <T> List<T> sendForEntityList(String url, HttpParams fields, Class<T> valueType) throws Exception {
		if (fields == null) {
			fields = new HttpParams();
		}
		return request.sendForEntityList(url, fields.toNameValuePairs(), null, requestMethod, valueType);
	}

	public static <T> List<T> sendForEntityList(String url, HttpParams fields, Object entity, Class<T> valueType) throws Exception {
		if (fields == null) {
			fields = new HttpParams();
		}
		return request.sendForEntityList(url, fields.toNameValuePairs(), entity, "POST", valueType);
	}

	public static JSONObject sendForJSONObject(String url, HttpParams fields) throws Exception {
		if (fields == null) {
			fields = new HttpParams();
		}
		return request.sendForJSONObject(url, fields.toNameValuePairs(), null, requestMethod);
	}

	public static JSONArray sendForJSONArray(String url, HttpParams fields) throws Exception {
		if (fields == null) {
			fields = new HttpParams();
		}
		return request.sendForJSONArray(url, fields.toNameValuePairs(), null, requestMethod);
	}

	public static NDHttpRequest getCurrentHttpRequest() {
		// Returns the instance current at call time; a later setter call replaces it without
		// changing what was returned here.
		return BizJSONRequest.request;
	}

	public static UploadResult upload(String url, HttpParams fields, File file, long startPos, UploadProgressListener listener) throws ClientProtocolException, IOException, AuthenticationException {
		UploadResult uploadResult = null;
		// Any exception inside the try, including a null fields argument failing at
		// toNameValuePairs, is logged and becomes a null result.
		try {
			Class<UploadResult> valueType = UploadResult.class;
			String uploadLengthString = request.upload(url, fields.toNameValuePairs(), file, startPos, listener).toString();
			// The raw reply is read as text and then deserialized into UploadResult.
			uploadResult = (UploadResult) JSONHelper.deserialize(valueType, uploadLengthString);
		} catch (Exception e) {
			Log.e(TAG, "upload failed", e);
			e.printStackTrace();
		}
		return uploadResult;
	}

	public static UploadResult upload(String url, File file, UploadResult uploadResult, int trytimes, UploadProgressListener listener) throws ClientProtocolException, IOException, AuthenticationException {
		HttpParams params = new HttpParams();
		long startPos = 0;
		String serverFileName = "";
		// The local absolute path is sent as fileName on first and resumed attempts alike.
		params.add("fileName", file.getAbsolutePath());
		// resume from where the previous attempt stopped
		if (uploadResult != null) {
			// With a previous result, its size and server path are sent back; for example, an
			// uploadSize of 4096 sends startPosition "4096" and passes 4096 as startPos to the
			// inner upload.
			startPos = uploadResult.getUploadSize();
			serverFileName = uploadResult.getNewFilePath();
			params.add("newFilePath", serverFileName).add("startPosition", Long.toString(startPos));
		}
		uploadResult = upload(url, params, file, startPos, listener);
		// A null result from the inner upload counts as a failed attempt.
		if ((uploadResult == null || uploadResult.isIsSuccess() == false) && trytimes > 1) {
			// Each retry passes the failed result back in, so it resumes from that result's size,
			// or from 0 when it was null. A trytimes of 3 allows at most three attempts, and 1 or
			// less allows exactly one.
			uploadResult = upload(url, file, uploadResult, trytimes - 1, listener);
		}
		return uploadResult;
	}

	public static Map<String, String> getReqHeader() {
		// Returns the live map, not a copy, so changes made through it reach every client built by
		// a later rebuild.
		return defaultHeader;
	}
	
}
