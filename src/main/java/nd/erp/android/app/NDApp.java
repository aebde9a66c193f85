/*
 * Builds a Base64-encoded MAC Authorization header for ERP web requests. It also exposes that
 * header, the ERP address and the organisation id to WebView JavaScript through JSHostUtil.
 * getAuthHeader drops the query string, wraps the method and URL in WebRequestDelegate, asks
 * UCManager for MAC content, reformats it with replaceJson, then prefixes and encodes it. The
 * class also holds the application Context used for resource lookups, and a shared cached thread
 * pool whose threads come from DefaultThreadFactory.
 */
package nd.erp.android.app;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.security.IRequestDelegate;

import java.io.File;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import nd.erp.sdk.ErpUserConfig;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class NDApp {

	private static String deviceUUID = null;
	private static String deviceUUIDSHA = null;

	/**
	 * Read from AppFactory once, when the class is first loaded; getXMLArrayTextByValue reads
	 * resources through it.
	 */
	public static Context context = AppFactory.instance().getApplicationContext();

	public void fakeonCreate(Context context2, String oldServerUrl, String serverUrl, String erpUrl) {

	}

	public static void init() {

	}

	public static String getDeviceUUIDSHA() {
		return "";
	}

	public static String getDeviceUUID() {
		return "";
	}

	/**
	 * Reads two parallel string-array resources and returns the text at the index of the first
	 * value equal to _sValue, or an empty string when none matches. The text array needs at least
	 * as many entries as the value array. Example: values {"1","2"} with texts {"Yes","No"} and
	 * _sValue "2" gives "No".
	 */
	public static String getXMLArrayTextByValue(String _sValue, int textID,
			int valueID) {
		String t = "";
		String sText[] = context.getResources().getStringArray(textID);
		String sValue[] = context.getResources().getStringArray(valueID);
		for (int i = 0; i < sValue.length; i++) {
			if (sValue[i].equals(_sValue)) {
				t = sText[i];
				break;
			}
		}
		return t;
	}

	public static String getMacKey() {
		UCManager uc = UCManager.getInstance();
		return uc.getCurrentUser().getMacToken().getMacKey();
	}

	public static String getAuthHeader(String method, String url) {
		UCManager uc = UCManager.getInstance();
		// Only the path is signed: a URL ending in "/list?page=2" is signed as ending in "/list".
		if (url.contains("?")) {
			int i = url.indexOf('?');
			url = url.substring(0, i);
		}
		IRequestDelegate delegate = new WebRequestDelegate(method, url);
		// An empty MAC result skips replaceJson, leaving the header as "Authorization: " alone.
		String sAuth = uc.getMACContent(delegate, false);
		if (!TextUtils.isEmpty(sAuth)) {
			sAuth = replaceJson(sAuth, (WebRequestDelegate) delegate);
		}
		String auth = "Authorization: " + sAuth;
		// Base64.DEFAULT inserts line breaks into the output, which is why getSid removes "\n".
		String abase64 = Base64.encodeToString(auth.getBytes(), Base64.DEFAULT);
		return abase64;
	}

	/**
	 * Json串解析 MAC id="%@",nonce="%@",mac="%@"
	 * 
	 * @param jsonString
	 *            串
	 */
	static String replaceJson(String jsonString, WebRequestDelegate delegate) {
		// Expects a JSON object with access_token, mac and nonce; request_uri and host come from
		// the delegate. On a JSONException the input string is returned unchanged.
		try {
			JSONObject json = new JSONObject(jsonString);
			String id = json.getString("access_token");
			String mac = json.getString("mac");
			String nonce = json.getString("nonce");
			// 拼接
			jsonString = "MAC id=\"" + id + "\",nonce=\"" + nonce + "\",mac=\"" + mac + "\",request_uri=\""
					+ delegate.getURI() + "\",host=\"" + delegate.getHost() + "\"";
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	/**
	 * Minimal IRequestDelegate that gives UCManager the method code and URI host for MAC signing;
	 * setRequestHead discards any header it is given.
	 */
	private static class WebRequestDelegate implements IRequestDelegate {

		private int mMethod;
		private URI mURI;

		public WebRequestDelegate(String sMethod, String sURI) {
			// URI.create throws IllegalArgumentException for a malformed URL, and that exception
			// propagates out of getAuthHeader.
			mURI = URI.create(sURI);
			mMethod = stringToMethod(sMethod);
		}

		@Override
		public int getMethod() {
			return mMethod;
		}

		@Override
		public void setRequestHead(String key, String value) {
		}

		@Override
		public String getHost() {
			String sHost = "";
			try {
				sHost = mURI.getHost();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return sHost;
		}

		@Override
		public String getURI() {
			// Reports the platform file separator as the request URI whatever mURI holds, so that
			// is the request_uri replaceJson writes.
			String sURI = File.separator;
			return sURI;
		}
	}

	/**
	 * String2Method转换
	 */
	public static int stringToMethod(String sMethod) {
		// Unrecognised or null method names fall back to 0, the same as GET. Matching is
		// case-sensitive: "PATCH" gives 7 but "patch" gives 0.
		int iMethod = 0; // METHOD_GET

		if ("GET".equals(sMethod)) {
			iMethod = 0;
		}
		else if ("PUT".equals(sMethod)) {
			iMethod = 2;
		}
		else if ("POST".equals(sMethod)) {
			iMethod = 1;
		}
		else if ("DELETE".equals(sMethod)) {
			iMethod = 3;
		}
		else if ("PATCH".equals(sMethod)) {
			iMethod = 7;
		}
		else if ("HEAD".equals(sMethod)) {
			iMethod = 4;
		}
		else if ("OPTIONS".equals(sMethod)) {
			iMethod = 5;
		}
		else if ("TRACE".equals(sMethod)) {
			iMethod = 6;
		}
		else if ("DEPRECATED_GET_OR_POST".equals(sMethod)) {
			iMethod = -1;
		}

		return iMethod;
	}

	/**
	 * Names threads "ERP NDAPP-<pool>-thread-<n>", where pool counts factories and n counts
	 * threads within one factory. Threads are forced to be non-daemon at normal priority. The
	 * stack size argument 0 leaves the size to the runtime.
	 */
	private static class DefaultThreadFactory implements ThreadFactory {
		private static final AtomicInteger poolNumber = new AtomicInteger(1);
		private final ThreadGroup group;
		private final AtomicInteger threadNumber = new AtomicInteger(1);
		private final String namePrefix;

		DefaultThreadFactory() {
			SecurityManager s = System.getSecurityManager();
			group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
			namePrefix = "ERP NDAPP-" + poolNumber.getAndIncrement() + "-thread-";
		}

		public Thread newThread(Runnable r) {
			Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
			if (t.isDaemon()) {
				t.setDaemon(false);
			}
			if (t.getPriority() != Thread.NORM_PRIORITY) {
				t.setPriority(Thread.NORM_PRIORITY);
			}
			return t;
		}

	}
	/**
	 * Cached pool: idle threads are reused and new ones are created on demand, with no upper
	 * bound.
	 */
	public static ExecutorService threadPool = Executors.newCachedThreadPool(new DefaultThreadFactory());

	/**
	 * Methods intended to be called from JavaScript in a WebView once an instance is registered as
	 * a JavaScript interface.
	 */
	public static final class JSHostUtil {
		
		@JavascriptInterface
		public String getHostUrl() {
			String result = SysContext.erpUrl();
			return result;
		}

		@JavascriptInterface
		public static String getSid() {
			// Signs a GET against the ERP address and strips the Base64 line breaks so the value
			// fits on one line.
			String sid = getAuthHeader("GET", SysContext.erpUrl()).replace("\n", "");
			return sid;
		}
		
		@JavascriptInterface
		public static String getOrgId(){
			return String.valueOf(ErpUserConfig.getInstance().getUcOrganizationId());
		}

	}

}
