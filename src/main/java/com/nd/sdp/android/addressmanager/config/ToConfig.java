/*
 * Gathers fixed values for the address manager component in one place: the component's class name
 * taken from AddressManageComponent when the class loads, a module name, an error mark, a page
 * method name, two configuration item keys and the toolbar layout resource used as the title bar.
 */
package com.nd.sdp.android.addressmanager.config;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.addressmanager.AddressManageComponent;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 配置中心配置常量类
 */
public class ToConfig {
	/**
	 * 地址管理组件类
	 */
	public static final String COMPONENT_URL =  AddressManageComponent.class.getName();
	/**
	 * 配置中心中设置的模块名
	 */
	public static final String MODULE_NAME = "addressmanager-component";
	/**
	 * 错误标记
	 */
	public static final String ERROR_MARK = "addressmanager";
	/**
	 * addressmanager 主页地址
	 */
	public static final String METHOD_NAME = "MyAddress";

	/**
	 * host配置项Key
	 */
	public static final String HOST_KEY = "address_api_host";
	/**
	 * notice_id 配置项KEY
	 */
	public static final String NOTICE_ID_KEY = "notice_id";
	/**
	 * titleBar布局Id
	 */
	public static final int TITLE_BAR_ID = R.layout.common_toolbar;

	public ToConfig() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
