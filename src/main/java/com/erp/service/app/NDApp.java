/*
 * Holds process-wide static state: the application context, the signed-in user's fields, a shared
 * cached thread pool, and server addresses that fakeonCreate writes into SysContext. The helpers
 * read default shared preferences, map between parallel text and value string-array resources, and
 * build MAC authorization strings. To build them they pass a private IRequestDelegate to the
 * account client and reformat its JSON result with replaceJson. The preference and resource
 * helpers dereference context, so fakeonCreate must set it before they are called.
 */
package com.erp.service.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class NDApp extends Application {

	/**
	 * Set by fakeonCreate. The getShareConfig overloads and both string-array lookups dereference
	 * it.
	 */
	public static Context context;

	/**
	 * 程序是否第一次启动
	 */
	public static boolean isStart = true;
	/**
	 * 用户信息保存
	 */
	public static String USERLOGINSP_KEY = "userInfo";


	/**
	 * 是否是服务账号
	 */
	public static boolean isService;

	/**
	 * 线程池
	 */
	public static ExecutorService threadPool = Executors.newCachedThreadPool();

	private static String deviceUUID = null;
	private static String deviceUUIDSHA = null;

	public static String sid = "";// 当前SDP登陆用户
	/**
	 * Zero means unknown; uid() then falls back to the account client's current user.
	 */
	public static long uid = 0L;

	public static String uname = null;
	public static long unitid = 0L;
	public static long departmentid = 0L;
	public static String workid = null;
	public static boolean isIMRegister = true;

	public NDApp() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 获得用户id
	 */
	public static long uid() {
		// A cached non-zero uid is returned directly. Otherwise the current user's uid is read,
		// and any exception leaves 0. The fallback is not stored, so every call made while uid is
		// 0 asks the account client again.
		long ret = NDApp.uid;
		if (0 == ret) {
			try {
				CurrentUser curUser = UCManager.getInstance().getCurrentUser();
				ret = curUser.getUser().getUid();
			} catch (Exception e) {
			}
		}
		return ret;
	}

	public static void uid(long id) {
		NDApp.uid = id;
	}

	public void fakeonCreate(Context c, String erp, String server,
			String oldServer) {

		// Empty or null arguments are replaced by built-in default addresses. A non-empty server
		// gets /ServiceHost appended unless it already ends with ServiceHost: a server ending in
		// /api becomes one ending in /api/ServiceHost, while one ending in /ServiceHost is kept as
		// is.
		if (TextUtils.isEmpty(erp)) {
			erp = "http://erp.example";
		}
		if (TextUtils.isEmpty(server)) {
			server = "http://mobile.erp.example/ServiceHost";
		} else {
			if (!server.endsWith("ServiceHost")) {
				server += "/ServiceHost";
			}
		}
		if (TextUtils.isEmpty(oldServer)) {
			oldServer = "http://erp.example/Ajax";
		}
		// The three addresses go into SysContext before the context is stored.
		SysContext.erpUrl = erp;
		SysContext.serverUrl = server;
		SysContext.oldServerUrl = oldServer;
		context = c;
	}

	/**
	 * 初始化SysContext
	 */
	public static void init() {
		// Resets the preference key to its default before SysContext initialises its own state.
		USERLOGINSP_KEY = "userInfo";
		SysContext.initSysContext();
	}

	/**
	 * 获得用户设备ID
	 */
	public static String getDeviceUUID() {
		return "";
	}

	/**
	 * 返回手机型号
	 */
	public static String getPhoneModel() {
		return Build.MODEL;
	}

	/**
	 * 获得配置信息
	 */
	public static String getShareConfig(String key, String defaultValue) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getString(key, defaultValue);
	}

	/**
	 * 获得配置信息
	 */
	public static boolean getShareConfig(String key, boolean defaultValue) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getBoolean(key, defaultValue);
	}

	/**
	 * 根据XML中的文本和值对应找到值
	 */
	public static String getXMLArrayValueByText(String text, int textArrResID,
			int valueArrResID) {
		String value = "";
		// The arrays are parallel. The first textArr entry equal to text selects valueArr at the
		// same index, and no match gives an empty string. A value array shorter than the matching
		// index throws.
		String[] textArr = context.getResources().getStringArray(textArrResID);
		String[] valueArr = context.getResources().getStringArray(valueArrResID);
		for (int i = 0; i < textArr.length; i++) {
			if (textArr[i].equals(text)) {
				value = valueArr[i];
				break;
			}
		}
		return value;
	}

	/**
	 * 根据XML中的文本和值对应找到文本
	 */
	public static String getXMLArrayTextByValue(String value, int textArrResID,
			int valueArrResID) {
		String text = "";
		String[] textArr = context.getResources().getStringArray(textArrResID);
		String[] valueArr = context.getResources().getStringArray(valueArrResID);
		// Mirror of the lookup above: the first matching value selects textArr at the same index,
		// and no match gives an empty string.
		for (int i = 0; i < valueArr.length; i++) {
			if (valueArr[i].equals(value)) {
				text = textArr[i];
				break;
			}
		}
		return text;
	}

	public static String getMacKey() {
		UCManager uc = UCManager.getInstance();
		// Requires a current user with a MAC token; the call chain has no null checks.
		return uc.getCurrentUser().getMacToken().getMacKey();
	}

	public static String getAuthHeader(String smethod, String url) {

		UCManager uc = UCManager.getInstance();
		// The query string is cut off first, so a URL ending in /list?page=2 reaches the delegate
		// ending in /list.
		if (url.contains("?")) {
			int index = url.indexOf('?');
			url = url.substring(0, index);
		}
		WebRequestDelegate delegate = new WebRequestDelegate(smethod, url);
		String sAuth = uc.getMACContent(delegate, false);
		if (!TextUtils.isEmpty(sAuth)) {
			sAuth = replaceJson(sAuth, delegate);
		}

		// Flag 0 is Base64.DEFAULT, which puts line breaks into the encoded output. If
		// getMACContent returns empty, the encoded text is the Authorization: prefix followed by
		// that empty value.
		return Base64.encodeToString(("Authorization:" + sAuth).getBytes(), 0);

	}

	/**
	 * Same steps as getAuthHeader, but returns the MAC string itself, without the prefix or Base64
	 * encoding.
	 */
	public static String getMacAuther(String smethod, String url) {

		UCManager uc = UCManager.getInstance();
		if (url.contains("?")) {
			int index = url.indexOf('?');
			url = url.substring(0, index);
		}
		WebRequestDelegate delegate = new WebRequestDelegate(smethod, url);
		String sAuth = uc.getMACContent(delegate, false);
		if (!TextUtils.isEmpty(sAuth)) {
			sAuth = replaceJson(sAuth, delegate);
		}

		return sAuth;

	}

	/**
	 * Gives getMACContent the method code and host. getURI always reports the file separator
	 * rather than the request path, and setRequestHead ignores whatever it is given.
	 */
	private static class WebRequestDelegate implements IRequestDelegate {

		private URI mURI;
		private int mMethod;

		public WebRequestDelegate(String sMethod, String sURI) {
			// URI.create throws IllegalArgumentException for a malformed URL, so a bad url fails
			// the whole authorization call.
			mURI = URI.create(sURI);
			mMethod = NDApp.stringToMethod(sMethod);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public int getMethod() {
			return mMethod;
		}

		@Override
		public String getHost() {
			String uri = "";
			try {
				uri = mURI.getHost();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return uri;
		}

		@Override
		public String getURI() {
			return File.separator;
		}

		@Override
		public void setRequestHead(String key, String value) {

		}
	}

	/**
	 * Rewrites the JSON from getMACContent into a MAC header value. The id comes from
	 * access_token, followed by nonce and mac, then request_uri and host from the delegate. If
	 * parsing fails or any key is missing, the JSONException is printed and the input is returned
	 * unchanged.
	 */
	static String replaceJson(String resp, WebRequestDelegate delegate) {
		try {
			JSONObject json = new JSONObject(resp);
			String id = json.getString("access_token");
			String mac = json.getString("mac");
			String nonce = json.getString("nonce");
			String sMAC = "MAC id=\"" + id + "\",nonce=\"" + nonce
					+ "\",mac=\"" + mac + "\",request_uri=\""
					+ delegate.getURI() + "\",host=\"" + delegate.getHost()
					+ "\"";
			resp = sMAC;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resp;
	}

	/**
	 * Maps an HTTP method name to the integer code the delegate reports. Matching is
	 * case-sensitive, so unknown names, lower-case names and null all give 0, the same code as
	 * GET.
	 */
	public static int stringToMethod(String value) {
		int method = 0;
		if ("GET".equals(value)) {
			method = 0;
		} else if ("PUT".equals(value)) {
			method = 2;
		} else if ("POST".equals(value)) {
			method = 1;
		} else if ("DELETE".equals(value)) {
			method = 3;
		} else if ("PATCH".equals(value)) {
			method = 7;
		} else if ("HEAD".equals(value)) {
			method = 4;
		} else if ("OPTIONS".equals(value)) {
			method = 5;
		} else if ("TRACE".equals(value)) {
			method = 6;
		} else if ("DEPRECATED_GET_OR_POST".equals(value)) {
			method = -1;
		}
		return method;
	}

	private static DisplayImageOptions imgLoaderOptions;

	/**
	 * Built lazily on the first call, with memory and disk caching enabled, and reused by later
	 * calls.
	 */
	public static DisplayImageOptions getImgLoaderOptions() {
		if (imgLoaderOptions == null)
			initImageLoaderOptions(R.drawable.shape_transparent_solid);
		return imgLoaderOptions;
	}

	private static void initImageLoaderOptions(int loadDefaultPicResId) {
		imgLoaderOptions = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc().build();
	}
}
