/*
 * Holds the service base addresses in shared static fields. initSysContext fills only the fields
 * that are still empty from the component's cloud config and leaves preset values alone.
 * getServerURL calls it first, so every address it builds has a server base.
 */
package com.erp.service.app;

import android.text.TextUtils;

import com.erp.service.common.CloudConfigManager;

/**
 * 用户库的服务地址：NDApp.fakeonCreate 写入，未写入的由 initSysContext 按组件配置补齐
 */
public class SysContext {

	public static String erpUrl;
	public static String serverUrl;
	public static String oldServerUrl;

	/**
	 * 按组件配置补齐还为空的地址
	 */
	public static void initSysContext() {
		if (TextUtils.isEmpty(erpUrl)) {
			String ioa = CloudConfigManager.getInstance().getIoa();
			// Drops one trailing slash, so "x/" is stored as "x".
			erpUrl = ioa.endsWith("/") ? ioa.substring(0, ioa.length() - 1) : ioa;
		}
		if (TextUtils.isEmpty(serverUrl)) {
			serverUrl = CloudConfigManager.getInstance().getMobileIoa() + "ServiceHost";
		}
		if (TextUtils.isEmpty(oldServerUrl)) {
			oldServerUrl = CloudConfigManager.getInstance().getIoa() + "Ajax";
		}
	}

	/**
	 * Json服务地址：服务地址/模块名/json/
	 */
	public static String getServerURL(String sServer) {
		initSysContext();
		// With serverUrl "h/ServiceHost" and module "m", this returns "h/ServiceHost/m/json/".
		return String.format("%s/%s/json/", serverUrl, sServer);
	}
}
