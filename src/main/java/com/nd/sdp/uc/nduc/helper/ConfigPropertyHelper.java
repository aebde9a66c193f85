/*
 * Reads the user-center component's settings from the app factory configuration and hands them to
 * the login, password and account-security code as typed values. It uses two sources. Page
 * settings are looked up by key in a page configuration named by a page id such as login,
 * forget_password or account_security. The other source is the component-wide configuration bean.
 * Most getters load their value into a static field on first call and return that field
 * afterwards, so a setting changed after its first read is not seen until the process restarts.
 * Multi-valued settings are stored as one string joined by "||" and are split into arrays or lists
 * on load.
 */
package com.nd.sdp.uc.nduc.helper;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

/**
 * 配置辅助类
 *
 */
public class ConfigPropertyHelper {

    /**
     * Lazy caches: null means not yet read, and each getter fills its own field once and
     * afterwards only returns it. sBindMobile and sBindEmail are filled together by
     * readPersonAccountBind.
     */
    private static Boolean sOpenRegister;
    private static Boolean sOpenForgetPassword;
    private static Boolean sOpenMobileRegion;
    private static Boolean sLoginRecords;
    private static Boolean sLoginDevices;
    private static Boolean sThirdBind;
    private static Boolean sOrgBindPersonAccount;
    private static Boolean sOpenEmailFunction;
    private static Boolean sThirdAutomaticallyGeneratePersonAccount;
    private static Boolean sBindMobile;
    private static Boolean sBindEmail;
    private static Boolean sOnlyApplyForDefaultOrg;
    private static String[] sLoginModes;
    private static List<String> sBindOrgAccountModes;
    private static List<String> sFindPasswordAccountModes;
    private static String[] sBindMode;
    private static String sEmailSuffix;
    private static String sConsumerHotline;
    private static String sAppId;
    private static String sVirtualOrgCode;
    private static String sOnlyOrgCode;
    private static String sLoginSuccessPage;
    private static Integer sBusinessType;


    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the branch only makes the class
     * refer to Hack.
     */
    public ConfigPropertyHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 是否开启注册功能
     *
     * @return true开启，false关闭
     */
    public static boolean openRegisterFunction() {
        // The null test is the whole cache check. The default true applies when the component
        // config has no register key, and that default is then cached like a real value.
        if (sOpenRegister == null) {
            sOpenRegister = getNdUcPropertyBool("register", true);
        }
        return sOpenRegister;
    }

    /**
     * 是否开启忘记密码功能
     *
     * @return true开启忘记密码，false关闭
     */
    public static boolean openForgetPasswordFunction() {
        if (sOpenForgetPassword == null) {
            sOpenForgetPassword = getNdUcPropertyBool("forget_password", true);
        }
        return sOpenForgetPassword;
    }

    /**
     * 获取邮箱后缀
     *
     * @return String
     */
    public static String getEmailSuffix() {
        if (sEmailSuffix == null) {
            // Kept as one unsplit string with an empty default, unlike the mode settings, which
            // are split on "||".
            sEmailSuffix = getPagePropertyString("email_suffix_list", "", "login");
        }
        return sEmailSuffix;

    }

    /**
     * 是否开启国际区域
     *
     * @return true开启，false关闭
     */
    public static boolean openMobileRegion() {
        if (sOpenMobileRegion == null) {
            sOpenMobileRegion = getNdUcPropertyBool("mobile_region", true);
        }
        return sOpenMobileRegion;
    }

    /**
     * 根据配置设置忘记密码是否显示
     */
    public static void setForgetPasswordVisibilityByConfig(CommonViewParams vp) {
        boolean openForgetPassword = openForgetPasswordFunction();
        // A disabled setting uses GONE rather than INVISIBLE, so the view also gives up its layout
        // space.
        vp.getVisibility().set(openForgetPassword ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据配置设置其他登录方式是否显示
     */
    public static void setOtherLoginVisibilityByConfig(CommonViewParams vp) {
        int visibility = View.VISIBLE;
        String[] loginModes = getLoginModes();
        // An empty login_mode string splits into one empty element, so the length is 1 and the
        // control is hidden. A value of "a||b" gives two modes and keeps it VISIBLE.
        if (loginModes == null || loginModes.length <= 1) {
            visibility = View.GONE;
        }
        vp.getVisibility().set(visibility);
    }

    /**
     * 登录模式
     *
     * @return 登录模式列表
     */
    public static String[] getLoginModes() {
        if (sLoginModes == null) {
            // The regex escapes each pipe, so the separator is the literal "||". A single "|" is
            // not a separator and stays inside a mode name.
            sLoginModes = getPagePropertyString("login_mode", "", "login").split("\\|\\|");

        }
        return sLoginModes;
    }

    /**
     * 用户通告热线电话
     *
     * @return 服务器配置的电话
     */
    public static String getConsumerHotline() {
        if (sConsumerHotline == null) {
            sConsumerHotline = getPagePropertyString("hotline", "", "forget_password");
        }
        return sConsumerHotline;
    }

    /**
     * 用户获取登录账号类型
     *
     * @return 账号类型
     */
    public static int getBusinessType() {
        if (sBusinessType == null) {
            // Defaults to 0 when business_type is absent. H5PageHelper sends this value to the
            // security web pages as login_account_type.
            sBusinessType = getNdUcPropertyInt("business_type", 0);
        }
        return sBusinessType;
    }

    /**
     * 获取是否只允许申请默认机构，配置项“只允许申请默认机构”为true情况下
     *
     * @return 配置
     */
    public static boolean openOnlyApplyForDefaultOrg() {
        if (sOnlyApplyForDefaultOrg == null) {
            // Comes from the login page config with default false, unlike the register,
            // forget-password and email flags, which come from the component config with default
            // true.
            sOnlyApplyForDefaultOrg = getPagePropertyBool("only_apply_for_default_org", false, "login");
        }
        return sOnlyApplyForDefaultOrg;
    }

    /**
     * 获取应用的id
     */
    public static String getAppId() {
        if (sAppId == null) {
            // Read from the app environment, not from component or page config. An absent appid is
            // cached as the empty string and is not looked up again.
            sAppId = AppFactory.instance().getEnvironment("appid", "");
        }
        return sAppId;
    }

    /**
     * 获取机构账号绑定方式
     */
    public static String[] getBindMode() {
        if (sBindMode == null) {
            // Split like the login modes, so an empty setting yields a one-element array holding
            // the empty string.
            sBindMode = getPagePropertyString("bind_person_account_mode", "", "login").split("\\|\\|");
        }
        return sBindMode;
    }

    /**
     * 是否开启绑定手机号功能
     *
     * @return true开启，false关闭
     */
    public static boolean openBindMobile() {
        // Either getter triggers readPersonAccountBind, which sets both flags, so after the first
        // call to either one neither field is null.
        if (sBindMobile == null) {
            readPersonAccountBind();
        }
        return sBindMobile;
    }

    /**
     * 是否开启绑定邮箱功能
     *
     * @return true开启，false关闭
     */
    public static boolean openBindEmail() {
        if (sBindEmail == null) {
            readPersonAccountBind();
        }
        return sBindEmail;
    }

    /**
     * Parses person_account_bind from the login page config. It must assign both flags before
     * returning, because openBindMobile and openBindEmail unbox whichever one they return.
     */
    private static void readPersonAccountBind() {
        String[] binds = getPagePropertyString("person_account_bind", "", "login").split("\\|\\|");
        sBindMobile = false;
        sBindEmail = false;
        // Entries match exactly and case-sensitively, and unknown entries are ignored. For
        // "mobile||email" both flags become true; for the default empty string both stay false.
        for (String bind : binds) {
            if ("mobile".equals(bind)) {
                sBindMobile = true;
            } else if ("email".equals(bind)) {
                sBindEmail = true;
            }
        }
    }

    /**
     * 是否开启第三方登录自动创建通行证账号功能
     *
     * @return 默认false
     */
    public static boolean openThirdAutomaticallyGeneratePersonAccount() {
        if (sThirdAutomaticallyGeneratePersonAccount == null) {
            sThirdAutomaticallyGeneratePersonAccount =
                    getPagePropertyBool("third_automatically_generate_person_account", false, "login");
        }
        return sThirdAutomaticallyGeneratePersonAccount;
    }

    /**
     * 是否开启邮箱功能
     *
     * @return true开启，false关闭
     */
    public static boolean openEmailFunction() {
        if (sOpenEmailFunction == null) {
            sOpenEmailFunction = getNdUcPropertyBool("email", true);
        }
        return sOpenEmailFunction;
    }

    /**
     * 获取登录成功后页面的cmp地址
     *
     * @return cmp地址
     */
    public static String getLoginSuccessPage() {
        if (sLoginSuccessPage == null) {
            // The built-in main tab page is used when the login page config has no
            // login_success_page key.
            sLoginSuccessPage = getPagePropertyString("login_success_page",
                    "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab",
                    "login");
        }
        return sLoginSuccessPage;
    }

    /**
     * 虚拟机构
     *
     * @return 虚拟机构的code
     */
    public static String getVirtualOrgCode() {
        if (sVirtualOrgCode == null) {
            sVirtualOrgCode = getNdUcPropertyString("virtual_org_code", "");
        }
        return sVirtualOrgCode;
    }

    /**
     * 只显示某个机构的账号
     */
    public static String getOnlyOrgCode() {
        if (sOnlyOrgCode == null) {
            sOnlyOrgCode = getPagePropertyString("only_org_code", "", "login");
        }
        return sOnlyOrgCode;
    }

    /**
     * 是否开启登录日志
     */
    public static boolean openLoginRecords() {
        if (sLoginRecords == null) {
            // The three account-security flags default to false. H5PageHelper folds them into the
            // pageOption bitmask of the security web page.
            sLoginRecords = getPagePropertyBool("login_records", false, "account_security");
        }
        return sLoginRecords;
    }

    /**
     * 是否开启登录设备管理
     */
    public static boolean openLoginDevices() {
        if (sLoginDevices == null) {
            sLoginDevices = getPagePropertyBool("login_devices", false, "account_security");
        }
        return sLoginDevices;
    }

    /**
     * 是否开启第三方账号绑定
     */
    public static boolean openThirdBind() {
        if (sThirdBind == null) {
            sThirdBind = getPagePropertyBool("third_bind", false, "account_security");
        }
        return sThirdBind;
    }

    /**
     * 机构登录前是否需要先登录通行证
     *
     * @return true 开启，false 关闭
     */
    public static boolean openOrgBindPersonAccount() {
        if (sOrgBindPersonAccount == null) {
            sOrgBindPersonAccount = getPagePropertyBool("org_bind_person_account", false, "login");
        }
        return sOrgBindPersonAccount;
    }

    /**
     * 绑定机构账号的方式
     *
     * @return 模式
     */
    public static List<String> getBindOrgAccountModes() {
        if (sBindOrgAccountModes == null) {
            // With the default "org_user_code" the list holds that one mode. H5PageHelper turns
            // this list into the bind_org_account_methods query value.
            String modes = getPagePropertyString("bind_org_account_mode", "org_user_code", "login");
            String[] binds = modes.split("\\|\\|");
            sBindOrgAccountModes = CollectionUtils.arrayToList(binds);
        }
        return sBindOrgAccountModes;
    }

    /**
     * 找回机构账号密码的方式
     *
     * @return 方式
     */
    public static List<String> getFindPasswordAccountModes() {
        if (sFindPasswordAccountModes == null) {
            // Same parsing as getBindOrgAccountModes with the same default, but read from the
            // forget_password page config.
            String modes = getPagePropertyString("find_org_account_password_mode", "org_user_code", "forget_password");
            String[] binds = modes.split("\\|\\|");
            sFindPasswordAccountModes = CollectionUtils.arrayToList(binds);
        }
        return sFindPasswordAccountModes;
    }

    /**
     * 获取同意协议成功后跳转的页面
     *
     * @return 跳转页面
     */
    public static String getAgreementSuccessPage() {
        // Not cached: each call reads the login page config again.
        return getPagePropertyString("agreement_success_page", "cmp://com.nd.sdp.component.nduccomponent/login",
                "login");
    }

    public static int getScreenOrientation() {
        // Also not cached; portrait is the fallback when screen_orientation is absent.
        return getNdUcPropertyInt("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The page helpers form the page id by appending pageid to the component's page URI prefix.
     * They then read key from that page's config, with value as the fallback.
     */
    private static boolean getPagePropertyBool(String key, boolean value, String pageid) {
        return AppFactory.instance().getConfigManager()
                .getPageConfigBean("cmp://com.nd.sdp.component.nduccomponent/" + pageid)
                .getPropertyBool(key, value);
    }

    private static String getPagePropertyString(String key, String value, String pageid) {
        return AppFactory.instance().getConfigManager()
                .getPageConfigBean("cmp://com.nd.sdp.component.nduccomponent/" + pageid)
                .getProperty(key, value);
    }

    private static int getPagePropertyInt(String key, int value, String pageid) {
        return AppFactory.instance().getConfigManager()
                .getPageConfigBean("cmp://com.nd.sdp.component.nduccomponent/" + pageid)
                .getPropertyInt(key, value);
    }

    private static String getNdUcPropertyString(String key, String value) {
        return AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.nduccomponent").getComponentConfigBean().getProperty(key, value);
    }

    /**
     * The component helpers read from the component-wide config bean instead of a page config,
     * again with value as the fallback.
     */
    private static boolean getNdUcPropertyBool(String key, boolean value) {
        return AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.nduccomponent").getComponentConfigBean().getPropertyBool(key, value);
    }

    private static int getNdUcPropertyInt(String key, int value) {
        return AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.nduccomponent").getComponentConfigBean().getPropertyInt(key, value);
    }

    /**
     * 判断是否开启游客模式
     *
     * @return true开启，false关闭
     */
    public static boolean isGuestMode() {
        // The three guest-mode getters read the component config on every call and keep no cached
        // field.
        return AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.nduccomponent").getComponentConfigBean().getPropertyBool("open_guest_mode", false);
    }

    /**
     * 判断是否跳过登录页
     *
     * @return true跳过，false不跳过
     */
    public static boolean skipLoginPageInGuestMode() {
        return AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.nduccomponent").getComponentConfigBean().getPropertyBool("skip_login_page_in_guest_mode", true);
    }

    /**
     * 登录成功(无account)跳转的页面
     *
     * @return 登录成功(无account)跳转页
     */
    public static String guestModeLoginSuccessPage() {
        return AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.nduccomponent").getComponentConfigBean().getProperty("guest_mode_login_success_page", "");
    }
}
