/*
 * Looks up the bless service's base URL and content-service name in the app configuration for this
 * component and caches both in static fields. Each getter retries the lookup while its cached
 * value is empty, so either value stays null until the configuration supplies it.
 */
package com.nd.module_bless_msg_plugin.sdk.msg.config;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * 配置常量
 */

public class BlessMsgConfigConstants {
	/**
	 * The content type used to select bless messages from the message store.
	 */
	public static final String CONTENT_TYPE = "bless/xml";
	/** 气泡组件ID */
	private static final String COMPONENT_ID = "com.nd.sdp.component.bless-message-plugin";
	/** 气泡组件后台服务地址KEY */
	private static final String PROPERTY_BASE_URL = "PROPERTY_BASE_URL";
	private static final String BLESS_PLUGIN_KEY_CS_SERVER_NAME = "KEY_CS_SERVER_NAME";
	public static final int TOTAL_CONNT = 20;
	/** 气泡服务地址 */
	private static String mBaseUrl;
	private static String mCsServerName;
	private BlessMsgConfigConstants() {}

	/**
	 * Reads both settings in one pass. A missing manager or bean, or an empty property, leaves the
	 * earlier value in place.
	 */
	private static void initBaseUrl() {
		IConfigManager configManager = AppFactory.instance().getConfigManager();
		if (configManager != null) {
			IConfigBean configBean = configManager.getServiceBean(COMPONENT_ID);
			if (configBean != null) {

				String baseUrl = configBean.getProperty(PROPERTY_BASE_URL, null);
				if (!TextUtils.isEmpty(baseUrl)) {
					mBaseUrl = baseUrl;
				}
				String csServerName = configBean.getProperty(BLESS_PLUGIN_KEY_CS_SERVER_NAME, null);
				if (!TextUtils.isEmpty(csServerName)) {
					mCsServerName = csServerName;
				}
			}
		}
	}

	public static String getCsServerName() {
		if (TextUtils.isEmpty(mCsServerName)) {
			initBaseUrl();
		}
		return mCsServerName;
	}

	public static String getBaseUrl() {
		if (TextUtils.isEmpty(mBaseUrl)) {
			initBaseUrl();
		}
		return mBaseUrl;
	}
}
