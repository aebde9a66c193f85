/*
 * Reports whether the device currently has an active, connected network. It queries
 * ConnectivityManager through the application context obtained from AppFactory, so callers pass no
 * context.
 */
package retrofit.http.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 网络帮助类
 */

public class NetWorkUtil {

	public NetWorkUtil() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 检查网络
	 */
	public static boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) AppFactory.instance().getIApfApplication().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, and that case maps
		// to false.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null && ni.isConnected()) {// 当前网络是连接的
			return true;
		}
		return false;
	}
}
