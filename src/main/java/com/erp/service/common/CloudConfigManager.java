/*
 * Resolves service base URLs and component settings for the ERP user library from the app
 * factory's configuration manager, falling back to built-in defaults. URL getters read the service
 * config bean, while the flags and the debug environment type come from the component config bean
 * under the same id. The jwork and work getters choose their key from that environment type. One
 * lazily created instance serves all callers. It holds no configuration state of its own, so every
 * getter reads the configuration again.
 */
package com.erp.service.common;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public class CloudConfigManager {
	private static final String TAG = "CloudConfigManager";
	public static final String CLOUD_SDK_COM_ID = "com.nd.erp.userlibrary";

	/**
	 * 工作环境类型，1 使用 jwork/work 配置，其他值使用 debug2 配置
	 */
	private static final String DEBUG_WORK = "1";
	private static final String DEBUG_WORK_TWO = "2";

	private static CloudConfigManager mInstance;

	public static CloudConfigManager getInstance() {
		// Lazily created. The second null check under the class lock stops a caller that waited on
		// the lock from creating another instance.
		if (mInstance == null) {
			synchronized (CloudConfigManager.class) {
				if (mInstance == null) {
					mInstance = new CloudConfigManager();
				}
			}
		}
		return mInstance;
	}

	private CloudConfigManager() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 云服务配置
	 */
	public boolean getIsCloudService() {
		// 默认为非云平台
		return getComPropertyBool(CLOUD_SDK_COM_ID, "cloudServer", false);
	}

	public boolean getIsEleService() {
		// Reads the isEducational flag. It is false when the key is absent or when no component
		// bean exists.
		return getComPropertyBool(CLOUD_SDK_COM_ID, "isEducational", false);
	}

	/**
	 * 获取 ioa 服务地址
	 */
	public String getIoa() {
		// The default URL is used when the config bean lacks the key or there is no config
		// manager or bean.
		return getServiceProperty(CLOUD_SDK_COM_ID, "ioa", "https://ioa.erp.example/");
	}

	/**
	 * 获取 jwork 服务地址
	 */
	public String getJWork() {
		String url;
		// The environment type is read once for this log and again for the decision below, so each
		// call queries the configuration twice.
		Log.i(TAG, "DebugEnvType is " + getDebugEnvType());
		// getDebugEnvType defaults to "1", also when no bean exists, so the production keys are
		// used unless the config sets another value.
		if (DEBUG_WORK.equals(getDebugEnvType())) {
			url = getServiceProperty(CLOUD_SDK_COM_ID, "jwork", "https://jwork.erp.example/");
		} else {
			// Any type other than "1" reads the debug2 key, but its fallback URL is the same as
			// the production one.
			url = getServiceProperty(CLOUD_SDK_COM_ID, "jworkdebug2", "https://jwork.erp.example/");
		}
		return url;

	}

	/**
	 * 获取 mobileioa 服务地址
	 */
	public String getMobileIoa() {
		return getServiceProperty(CLOUD_SDK_COM_ID, "mobileioa", "https://mobileioa.erp.example/");
	}

	/**
	 * 获取 transaction 服务地址
	 */
	public String getTransaction() {
		return getServiceProperty(CLOUD_SDK_COM_ID, "transaction", "https://transaction-process-tool.platform.example/");
	}

	/**
	 * 获取 work 服务地址
	 */
	public String getwork() {
		String url;
		// Uses the same selection as getJWork: "1" reads work, and any other value reads
		// workdebug2, both with one fallback URL.
		if (DEBUG_WORK.equals(getDebugEnvType())) {
			url = getServiceProperty(CLOUD_SDK_COM_ID, "work", "https://work.erp.example/");
		} else {
			url = getServiceProperty(CLOUD_SDK_COM_ID, "workdebug2", "https://work.erp.example/");
		}
		return url;
	}

	/**
	 * 获取 rwork 服务地址
	 */
	public String getRWork() {
		return getServiceProperty(CLOUD_SDK_COM_ID, "rwork", "http://rwork.erp.example/");
	}

	/**
	 * 获取组件属性
	 * 
	 * @param componentId
	 *            组件名字
	 * @param key
	 *            属性名称
	 * @param defaultValue
	 *            默认值
	 */
	public String getComProperty(String componentId, String key, String defaultValue) {
		String result = defaultValue;
		IConfigBean configBean = getComponemtConfigBen(componentId);
		if (configBean != null) {
			// The default covers a bean that lacks the key; without a bean, defaultValue is
			// returned directly.
			result = configBean.getProperty(key, defaultValue);
			Log.d(TAG, "getComProperty:" + key + ", result:" + result);
		}
		return result;
	}

	/**
	 * 获取组件布尔类型的属性
	 */
	public boolean getComPropertyBool(String componentId, String key, boolean defaultValue) {
		// Without a bean the result is false whatever defaultValue is, and defaultValue only
		// applies when a bean exists but lacks the key. This is why getIsCloudService is false in
		// both cases.
		boolean result = false;
		IConfigBean configBean = getComponemtConfigBen(componentId);
		if (configBean != null) {
			result = configBean.getPropertyBool(key, defaultValue);
			Log.d(TAG, "getComPropertyBool:" + key + ", result:" + result);
		}
		return result;
	}

	/**
	 * 获取组件Int类型的属性
	 */
	public int getComPropertyInt(String componentId, String key, int defaultValue) {
		// Follows the same rule as the boolean form: no bean yields 0, not defaultValue.
		int result = 0;
		IConfigBean configBean = getComponemtConfigBen(componentId);
		if (configBean != null) {
			result = configBean.getPropertyInt(key, defaultValue);
			Log.d(TAG, "getComPropertyInt:" + key + ", result:" + result);
		}
		return result;
	}

	/**
	 * 获取服务属性
	 * 
	 * @param componentId
	 *            组件名字
	 * @param key
	 *            属性名称
	 * @param defaultValue
	 *            默认值
	 */
	public String getServiceProperty(String componentId, String key, String defaultValue) {
		String result = defaultValue;
		// Reads the service bean, unlike getComProperty, so a key set only in the component config
		// is not found here.
		IConfigBean configBean = getServiceConfigBen(componentId);
		if (configBean != null) {
			result = configBean.getProperty(key, defaultValue);
			Log.d(TAG, "getServiceProperty:" + key + ", result:" + result);
		}
		return result;
	}

	/**
	 * 服务的配置信息
	 * 
	 * @param serviceId
	 */
	private IConfigBean getServiceConfigBen(String serviceId) {
		IConfigBean result = null;
		IConfigManager configManager = AppFactory.instance().getConfigManager();
		// A missing config manager yields a null bean, which the property getters answer with
		// their fallback.
		if (configManager != null) {
			result = configManager.getServiceBean(serviceId, true);
		}
		return result;
	}

	/**
	 * 组件的配置信息
	 * 
	 * @param comId
	 */
	private IConfigBean getComponemtConfigBen(String comId) {
		IConfigBean result = null;
		IConfigManager configManager = AppFactory.instance().getConfigManager();
		if (configManager != null) {
			result = configManager.getComponentConfigBean(comId, true);
		}
		return result;
	}

	/**
	 * 调试环境
	 */
	private String getDebugEnvType() {
		// Read from the component bean, not from the service bean that holds the URLs.
		return getComProperty(CLOUD_SDK_COM_ID, "DebugEnvType", DEBUG_WORK);
	}

}
