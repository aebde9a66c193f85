/*
 * Holds process-wide settings in static fields: the server domain, the micro-service path prefix,
 * and the current organization and user ids. The domain is read from CloudConfigManager when the
 * class loads, and setDomainHost can replace it later. getModulePrefix joins the domain, the
 * prefix and a module name into one base address.
 */
package com.nd.cloud.base;

import com.erp.service.common.CloudConfigManager;
import com.nd.sdp.imapp.fix.Hack;

public class GlobalVariables {
    private static String sDomainHost = CloudConfigManager.getInstance().getwork(); // 域名地址
    private static final String DEFAULT_WEB_SERVER_PREFIX = "/api/brametra/"; // 默认微服务根地址
    private static String sWebServerPrefix = DEFAULT_WEB_SERVER_PREFIX; // 该地址需要配置，默认"/api/brametra/"

    /**
     * Both ids are 0 until their setters are called.
     */
    private static long mOrgId;
    private static long mUcId;

    public GlobalVariables() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取系统地址
     */
    public static String getDomainHost() {
        return sDomainHost;
    }

    /**
     * 设置系统地址
     */
    public static void setDomainHost(String domainHost) {
        sDomainHost = domainHost;
    }

    /**
     * 获取微服务根地址
     */
    public static String getWebServerPrefix() {
        return sWebServerPrefix;
    }

    /**
     * 设置微服务根地址
     */
    public static void setWebServerPrefix(String webServerPrefix) {
        GlobalVariables.sWebServerPrefix = webServerPrefix;
    }

    /**
     * Plain concatenation with a slash at the end; for example, domain "H", the default prefix and
     * module "m" give "H/api/brametra/m/". Each part must already carry its own slashes.
     */
    public static String getModulePrefix(String modulePrefix) {
        return getDomainHost() + sWebServerPrefix + modulePrefix + "/";
    }

    public static long getOrgId() {
        return mOrgId;
    }

    public static void setOrgId(long mOrgId) {
        GlobalVariables.mOrgId = mOrgId;
    }

    public static long getUcId() {
        return mUcId;
    }

    public static void setUcId(long mUcId) {
        GlobalVariables.mUcId = mUcId;
    }
}
