/*
 * Builds the URIs of the user-center web pages and opens the web login page in place of a
 * component page. Two base builders each take a base URL from service configuration and append
 * shared query parameters: app id, language, menu and button hiding, back button, cache flag and,
 * in right-to-left layouts, dir=rtl. The security builder also adds a feature bitmask from
 * getPageOption, the bridge version, the account type and the allowed org-account bind methods,
 * all drawn from ConfigPropertyHelper. The public getters start from a fresh security builder and
 * set a fragment naming the page route; the single-purpose pages also add close=true.
 * goPageRedirect is the navigation entry point and acts only on the web login page URI.
 */
package com.nd.sdp.uc.nduc.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.List;

/**
 * H5页面跳转辅助类
 *
 */
public class H5PageHelper {

    private static final String TAG = "H5PageHelper";
    private static final String SDP_APP_ID = "sdp-app-id";
    private static final String FROM = "from";
    private static final String PAGE_OPTION = "pageOption";
    /**
     * Bit flags combined into the pageOption parameter. Each setting owns one bit, so several can
     * be on at once.
     */
    private static final int PAGE_OPTION_THIRD_BIND = 0x01;
    private static final int PAGE_OPTION_DEVICE_MANAGER = 0x01 << 1;
    private static final int PAGE_OPTION_LOGIN_RECORDS = 0x01 << 2;
    private static final int PAGE_OPTION_USER_INFO = 0x01 << 3;
    private static final int PAGE_OPTION_DELETE_USER = 0x01 << 4;
    private static final int PAGE_OPTION_EMAIL = 0x01 << 5;
    private static final String MOBILE_BRIDGE = "mobile_bridge";
    private static final String CLOSE = "close";
    private static final String SEND_UCKEY = "send_uckey";
    private static final String REDIRECT_URI = "redirect_uri";

    // app信息
    private static final String I18N = "i18n";
    private static final String LANG = "lang";
    private static final String _MAF_MENU_IDS = "_maf_menu_ids";
    private static final String _MAF_BTN_IDS = "_maf_btn_ids";
    private static final String _MAF_LEFT_BUTTON = "_maf_left_button";
    private static final String _MAF_ANDROID_TEMP_CACHE_OPEN = "_maf_android_temp_cache_open";
    private static final String DIR = "dir";
    private static final String NONE = "none";
    private static final String BACK = "back";
    private static final String LOGIN_ACCOUNT_TYPE = "login_account_type";
    private static final String BIND_ORG_ACCOUNT_METHODS = "bind_org_account_methods";
    private static final String ORG_USER_CODE = "org_user_code";
    private static final String ORG_ACCOUNT_101 = "org_account_101";
    private static final String PARAM_VALUE_SEPARATOR = ",";
    private static final String RTL = "rtl";

    private static final String UC_APP_BRIDGE_VERSION = "uc_app_bridge_version";
    private static final String UC_APP_BRIDGE_VERSION_VALUE = "1.0.0";

    private static final String UC_SECURITY_BASEURL = "UCSecurityBaseUrl";
    private static final String UC_COMPONENT_BASE_URL = "UcComponentBaseUrl";

    public H5PageHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A new builder is made on each call, so parameters appended for one page never carry over to
     * another. An empty base URL setting still yields a URI that holds only the query.
     */
    private static Uri.Builder getUcSecurityBaseUriBuilder() {
        Uri.Builder builder = Uri.parse(UcComponentUtils.getServiceProperty(UC_SECURITY_BASEURL, ""))
                .buildUpon()
                .appendQueryParameter(SDP_APP_ID, ConfigPropertyHelper.getAppId())
                .appendQueryParameter(FROM, MOBILE_BRIDGE)
                .appendQueryParameter(PAGE_OPTION, String.valueOf(getPageOption()))
                .appendQueryParameter(I18N, String.valueOf(ConfigPropertyHelper.openMobileRegion()))
                .appendQueryParameter(LANG, ClientResourceUtils.getAppMafAcceptLanguage())
                .appendQueryParameter(_MAF_MENU_IDS, NONE)
                .appendQueryParameter(_MAF_BTN_IDS, NONE)
                .appendQueryParameter(_MAF_LEFT_BUTTON, BACK)
                .appendQueryParameter(_MAF_ANDROID_TEMP_CACHE_OPEN, Boolean.FALSE.toString())
                .appendQueryParameter(UC_APP_BRIDGE_VERSION, UC_APP_BRIDGE_VERSION_VALUE)
                .appendQueryParameter(LOGIN_ACCOUNT_TYPE, String.valueOf(ConfigPropertyHelper.getBusinessType()));
        // Maps config mode names to web parameter values: org_user_code stays as is, and
        // account_101 becomes org_account_101. With both modes the value is
        // "org_user_code,org_account_101"; with neither it is empty, but the parameter is still
        // appended.
        List<String> loginModeList = ConfigPropertyHelper.getBindOrgAccountModes();
        String accountMode = "";
        if (loginModeList.contains("org_user_code")) {
            accountMode = ORG_USER_CODE;
        }
        if (loginModeList.contains("account_101")) {
            if (!TextUtils.isEmpty(accountMode)) {
                accountMode = accountMode + PARAM_VALUE_SEPARATOR;
            }
            accountMode = accountMode + ORG_ACCOUNT_101;
        }
        builder.appendQueryParameter(BIND_ORG_ACCOUNT_METHODS, accountMode);
        if (CommonUtils.isRtl()) {
            builder.appendQueryParameter(DIR, RTL);
        }
        return builder;
    }

    private static Uri.Builder getUcComponentBaseUriBuilder() {
        // This base URL comes from the uc_component service bean, and the app id comes from
        // UcComponentUtils rather than ConfigPropertyHelper. The security-only parameters are not
        // added here.
        String url = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.uc_component").getProperty(UC_COMPONENT_BASE_URL, "");
        Uri.Builder builder = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter(SDP_APP_ID, UcComponentUtils.getAppId())
                .appendQueryParameter(LANG, ClientResourceUtils.getAppMafAcceptLanguage())
                .appendQueryParameter(_MAF_MENU_IDS, NONE)
                .appendQueryParameter(_MAF_BTN_IDS, NONE)
                .appendQueryParameter(_MAF_LEFT_BUTTON, BACK)
                .appendQueryParameter(_MAF_ANDROID_TEMP_CACHE_OPEN, Boolean.FALSE.toString());
        if (CommonUtils.isRtl()) {
            builder.appendQueryParameter(DIR, RTL);
        }
        return builder;
    }

    /**
     * The email, device-manager, login-records and third-bind settings each OR in their own bit.
     * For example, email and third bind alone give 32 | 1 = 33, and all four together give 39.
     */
    private static int getPageOption() {
        int pageOption = 0;
        if (ConfigPropertyHelper.openEmailFunction()) {
            pageOption = pageOption | PAGE_OPTION_EMAIL;
        }
        if (ConfigPropertyHelper.openLoginDevices()) {
            pageOption = pageOption | PAGE_OPTION_DEVICE_MANAGER;
        }
        if (ConfigPropertyHelper.openLoginRecords()) {
            pageOption = pageOption | PAGE_OPTION_LOGIN_RECORDS;
        }
        if (ConfigPropertyHelper.openThirdBind()) {
            pageOption = pageOption | PAGE_OPTION_THIRD_BIND;
        }
        return pageOption;
    }

    /**
     * 账号安全
     */
    public static Uri getAccountManageUri() {
        // Uri.Builder always places the fragment after the query, so the hash route follows every
        // parameter. encodedFragment keeps the slashes exactly as written.
        return getUcSecurityBaseUriBuilder().encodedFragment("/account-manage").build();
    }

    /**
     * 更换手机号
     */
    public static Uri getAccountManageMobileUri() {
        // The close parameter is appended after the fragment is set, but it still lands in the
        // query string.
        return getUcSecurityBaseUriBuilder()
                .encodedFragment("/account-manage/mobile/bind-update")
                .appendQueryParameter(CLOSE, Boolean.TRUE.toString()).build();
    }

    /**
     * 绑定账号
     */
    public static Uri getAccountManageAccountUri() {
        return getUcSecurityBaseUriBuilder()
                .encodedFragment("/account-manage/account/bind-unbind")
                .appendQueryParameter(CLOSE, Boolean.TRUE.toString()).build();
    }

    /**
     * 修改密码
     */
    public static Uri getAccountManagePasswordUri() {
        return getUcSecurityBaseUriBuilder()
                .encodedFragment("/account-manage/password/modify")
                .appendQueryParameter(CLOSE, Boolean.TRUE.toString()).build();
    }


    /**
     * 网页版PC端登录
     */
    private static Uri getWebLoginUri() {
        // Adds send_uckey=true and a fixed redirect_uri to the component base URI and routes it to
        // the login fragment.
        return getUcComponentBaseUriBuilder()
                .encodedFragment("/login")
                .appendQueryParameter(SEND_UCKEY, Boolean.TRUE.toString())
                .appendQueryParameter(REDIRECT_URI, "https://cdn.example/v0.1/static/uc_component/prometheus.html")
                .build();
    }

    public static boolean goPageRedirect(Context context, PageUri pageUri) {
        boolean handled = false;
        // All four conditions must hold. A null context or page, an empty page URL, or any other
        // page leaves handled false and opens nothing. The test is a prefix match, so a web_login
        // URL with extra path or query also redirects.
        if (context != null
                && pageUri != null
                && !TextUtils.isEmpty(pageUri.getPageUrl())
                && pageUri.getPageUrl().startsWith("cmp://com.nd.sdp.component.nduccomponent/web_login")) {
            LogHandler.d(TAG, "goPageRedirect");
            // Nothing from the incoming page URL is passed on; the web login URI is always built
            // fresh from configuration.
            AppFactory.instance().getIApfPage().goPage(context, getWebLoginUri().toString());
            handled = true;
        }
        return handled;
    }
}
