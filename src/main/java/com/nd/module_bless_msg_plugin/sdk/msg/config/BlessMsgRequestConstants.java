/*
 * Relative path joined to the configured base URL to reach the download-token service.
 */
package com.nd.module_bless_msg_plugin.sdk.msg.config;

/**
 * 请求URI常量
 */

public final class BlessMsgRequestConstants {
	public final static String DOWNLOAD_TOKEN = "/download_token";
	public BlessMsgRequestConstants() {}
}
