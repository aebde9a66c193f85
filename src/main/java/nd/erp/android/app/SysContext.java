/*
 * Lazily resolves and caches the ERP, service-host and legacy Ajax base addresses from
 * CloudConfigManager, and builds request URLs from them. Every public getter calls check() first.
 * check() fills only fields that are still empty, so once a field is set, later config changes are
 * not picked up.
 */
package nd.erp.android.app;

import android.text.TextUtils;

import com.nd.brametra.library.config.environmentConfig.CloudConfigManager;

public class SysContext {
	
	public static boolean debugger = false;
	

	private static String erpUrl;
	private static String serverUrl;
	private static String oldServerUrl;
	
	/**
	 * erpUrl drops one trailing slash from the Ioa value. oldServerUrl appends "Ajax" to the
	 * untrimmed Ioa value, and serverUrl appends "ServiceHost" to the mobile Ioa value.
	 */
	private static void check() {
		if(TextUtils.isEmpty(erpUrl)){
			String ioa = CloudConfigManager.getInstance().getIoa();
			if(ioa.endsWith("/")){
				ioa = ioa.substring(0, ioa.length() - 1);
			}
			erpUrl = ioa;
		}
		if(TextUtils.isEmpty(serverUrl)){
			serverUrl = CloudConfigManager.getInstance().getMobileIoa() + "ServiceHost";
		}
		if(TextUtils.isEmpty(oldServerUrl)){
			oldServerUrl =  CloudConfigManager.getInstance().getIoa() + "Ajax";
		}
	}

	/**
	 * 获取Json服务地址 <br/>
	 * 服务地址/模块名/json/
	 */
	public static String getServerURL(String sServer) {
		check();
		String ret = String.format("%s/%s/json/", urlPrefix(), sServer);
		return ret;
	}

	/**
	 *获取ERP源地址,非ServiceHost地址
	 */
	@Deprecated
	public static String getDomainURL() {
		check();
		String ioaUrl = urlPrefix().replace("/ServiceHost", "");
		return ioaUrl;
	}
	
	@Deprecated
	public static String getOldServerURL(String moule){
		check();
		String ret = String.format("%s/%s", oldServerUrl, moule);
		return ret;
	}
	
	

	public static String erpUrl(){
		check();
		return erpUrl;
	}
	
	private static String urlPrefix(){
		check();
		String host = serverUrl;
		if(host == null){
			host = "";
		}
		return host;
	}
	
	

}
