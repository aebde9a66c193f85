/*
 * Holds the string and int constants of the uc component: analytics event names, map and property
 * keys, component URIs, event names and a few result and type codes. It has no instance state and
 * a private constructor, so it is used only through its static fields. Most URI_ constants are
 * built by concatenating a path onto URI_UC_COMPONENT, so changing that base changes all of them.
 * Several constants under different names hold the same text, so equals comparisons cannot tell
 * them apart.
 */
package com.nd.sdp.uc.nduc;

import com.nd.sdp.imapp.fix.Hack;

/**
 * uc component const value
 */
public final class UcComponentConst {
    /**
     * Private, so the class cannot be created from outside. Boolean.FALSE unboxes to false, so the
     * print never runs; the branch only keeps a reference to Hack in this class.
     */
    private UcComponentConst() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * An int code rather than a String, so callers compare it with == against other int results.
     */
    public static final int RESULT_INTERRUPT = 2;

    /**
     * These five keys name the analytics event and its operate name, parameter and parameter map;
     * they are separate from the uc_ event names below.
     */
    public static final String EVENT_ANALYZE_APPFACTORY_DATA_ANALYTICS_EVENT = "appfactory_data_analytics_event";
    public static final String EVENT_ANALYZE_ON_EVENT = "onEventValue";
    public static final String EVENT_ANALYZE_OPERATE_NAME = "operate_name";
    public static final String EVENT_ANALYZE_OPERATE_PARAM = "operate_param";
    public static final String EVENT_ANALYZE_OPERATE_PARAM_MAP = "operate_param_map";

    /**
     * Event names passed as operate names; "uc_register_success" here is also the value of
     * EVENT_UC_REGISTER_SUCCESS further down.
     */
    public static final String EVENT_ANALYZE_UC_LOGIN = "uc_login";
    public static final String EVENT_ANALYZE_UC_LOGIN_BUTTON_CLICK = "uc_login_button_click";
    public static final String EVENT_ANALYZE_UC_RESET_PD_BUTTON_CLICK = "uc_reset_password_button_click";
    public static final String EVENT_ANALYZE_UC_REGISTER_BUTTON_CLICK = "uc_register_button_click";
    public static final String EVENT_ANALYZE_UC_THIRD_LOGIN = "uc_third_party_login";
    public static final String EVENT_ANALYZE_UC_THIRD_PARTY_LOGIN_BUTTON_CLICK = "uc_third_party_login_button_click";
    public static final String EVENT_ANALYZE_UC_UC_LOGOUT = "uc_logout";
    public static final String EVENT_ANALYZE_UC_UC_REGISTER_SUCCESS = "uc_register_success";

    /**
     * Map keys; KEY_ORG holds "org", the same text as PROPERTY_ORG, and KEY_GUEST_LOGIN_FORCE the
     * same text as PARAM_GUEST_LOGIN_FORCE.
     */
    public static final String KEY_BIND_MOBILE_LOGOUT_ON_BACK_PRESSED = "bind_mobile_logout_on_back_pressed";
    public static final String KEY_BIND_MOBILE_SHOW_SKIP = "bind_mobile_show_skip";
    public static final String KEY_ORG = "org";
    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_UID = "uid";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_RESULT = "result";
    public static final String KEY_GUEST_LOGIN_FORCE = "guest_login_force";


    public static final String PROPERTY_ACCOUNT_HINT = "account_hint";
    public static final String PROPERTY_CHOOSE_IDENTITY_ORG_NAME_LEVEL = "choose_identity_org_name_level";
    public static final String PROPERTY_PSW_HINT = "psw_hint";
    public static final String PROPERTY_USE_ORGNAME_IN_VORG_LOGIN = "use_orgname_in_vorg_login";
    public static final String PROPERTY_USE_DEFAULT_SEARCH_SORT = "use_default_search_sort";
    public static final String PROPERTY_THIRD_LOGIN_BIND_MOBILE_CAN_IGNORE = "third_login_bind_mobile_can_ignore";
    public static final String PROPERTY_THIRD_LOGIN_BIND_MOBILE = "third_login_bind_mobile";

    /**
     * The action string and the method name go together; both are plain strings, so a typo only
     * shows up when the lookup fails at run time.
     */
    public static final String ACTION_IM_RETURN_SELECT_ORG = "com.nd.sdp.uc.ui.activity.action.IM_RETURN_SELECT_ORG";
    public static final String METHOD_IM_RETURN_SELECT_ORG = "doImReturnSelectOrg";

    public static final String SOURCE_PLAT = "source_plat";

    /**
     * KEY_COMPONENT_ID is the host used by every URI_ built from URI_UC_COMPONENT;
     * KEY_UC_COMPONENT_ID is a different id and is not used in that base.
     */
    public static final String KEY_COMPONENT_ID = "com.nd.sdp.component.nduccomponent";
    public static final String KEY_UC_COMPONENT_ID = "com.nd.sdp.uc_component";
    public static final String URI_UC_COMPONENT = "cmp://" + KEY_COMPONENT_ID + "/";

    public static final String URI_WEB_LOGIN = URI_UC_COMPONENT + "web_login";
    public static final String URI_REGISTER = URI_UC_COMPONENT + "register";
    public static final String URI_LOGOUT = URI_UC_COMPONENT + "logout";
    public static final String URI_LOGIN = URI_UC_COMPONENT + "login";
    public static final String URI_UNBIND_ACCOUNT = URI_UC_COMPONENT + "unbind_account";
    public static final String URI_BIND_ACCOUNT = URI_UC_COMPONENT + "bind_account";
    public static final String URI_THIRD_LOGIN_SUCCESS = URI_UC_COMPONENT + "third_login_success";
    public static final String URI_BIND_THIRD_USER = URI_UC_COMPONENT + "bind_third_user";
    public static final String URI_UNBIND_MOBILE = URI_UC_COMPONENT + "unbind_mobile";

    public static final String URI_BIND_MOBILE = URI_UC_COMPONENT + "bind_mobile";
    public static final String URI_UPDATE_MOBILE = URI_UC_COMPONENT + "update_mobile";

    public static final String URI_CHANGE_PASSWORD = URI_UC_COMPONENT + "change_password";
    public static final String URI_ACCOUNT_SECURITY = URI_UC_COMPONENT + "account_security";
    public static final String URI_SETTING = URI_UC_COMPONENT + "setting";
    /**
     * URI_MODIFY_PD ("modify_password") and URI_CHANGE_PASSWORD ("change_password") are separate
     * paths, not aliases.
     */
    public static final String URI_MODIFY_PD = URI_UC_COMPONENT + "modify_password";
    public static final String URI_CHOOSE_IDENTITY = URI_UC_COMPONENT + "choose_identity";
    public static final String URI_COMPLETE_INFO = URI_UC_COMPONENT + "complete_info";

    /**
     * A literal, not built from KEY_UC_COMPONENT_ID even though its host text matches that id;
     * editing KEY_UC_COMPONENT_ID leaves this value unchanged. It also differs from URI_LOGIN,
     * whose host is KEY_COMPONENT_ID.
     */
    public static final String URI_LOGIN_UC_COMPONENT = "cmp://com.nd.sdp.uc_component/login";

    public static final String APP_ID = "app_id";
    public static final String PARAM_TYPE = "type";

    /**
     * Property names read from component configuration. Several stored names differ from the
     * constant names, so search by value: PROPERTY_PD is "password", PROPERTY_REGISTER_URI is
     * "on_account_register_button_click" and PROPERTY_FORGET_PD_URI is
     * "on_reset_password_button_click".
     */
    public static final String PROPERTY_LOGO = "logo";
    public static final String PROPERTY_USER_NAME = "user_name";
    public static final String PROPERTY_PD = "password";
    public static final String PROPERTY_LOGIN_URI = "login_uri";
    public static final String PROPERTY_REGISTER_URI = "on_account_register_button_click";
    public static final String PROPERTY_FORGET_PD_URI = "on_reset_password_button_click";
    public static final String PROPERTY_LOGIN_SUCCESS_PAGE = "login_success_page";
    public static final String PROPERTY_REGISTER_SUCCESS_PAGE = "register_success_page";
    public static final String PROPERTY_V_ORG = "v_org";
    public static final String PROPERTY_ORG = "org";
    public static final String PROPERTY_AUTO_LOGIN = "auto_login";
    public static final String PROPERTY_ORG_NODE_ID = "org_node_id";
    public static final String PROPERTY_BIND_MOBILE_PROMPT = "bind_mobile_prompt";
    public static final String PROPERTY_BIND_MOBILE_PROMPT_INTERVAL = "bind_mobile_prompt_interval";
    public static final String PROPERTY_REDIRECT_TO_THIRD_LOGIN = "redirect_to_third_login";
    public static final String PROPERTY_USE_SDP_TOKEN = "use_sdp_token";
    public static final String PROPERTY_CUSTOMER_SERVICE_PHONE = "customer_service_phone";
    public static final String PROPERTY_OPEN_CHOOSE_IDENTITY = "open_choose_identity";
    public static final String PROPERTY_PD_LEVEL = "password_level";
    public static final String PD_TITLE_KEY = "password_title_key";
    public static final String PD_TIP_KEY = "password_tip_key";
    public static final String PROPERTY_SHOW_USER_AGREEMENT = "show_user_agreement";
    public static final String PROPERTY_SHOW_USER_AGREEMENT_URL = "user_agreement_url";
    public static final String PROPERTY_OPEN_CHANGE_USER = "open_change_user";
    public static final String PROPERTY_OPEN_REGISTER_ACCOUNT_BY_EMAIL = "open_register_account_by_email";
    public static final String PROPERTY_SHOW_PD_SWITCH = "show_password_switch";
    public static final String PROPERTY_IS_LANDSCAPE = "uc_is_landscape";
    public static final String PROPERTY_OPEN_LOGIN_DEVICE_MANAGE = "open_login_device_manage";
    public static final String PROPERTY_OPEN_LOGIN_RECORDS = "open_login_records";
    public static final String PROPERTY_OPEN_SMS_LOGIN = "open_sms_login";
    public static final String PROPERTY_OPEN_OPEN_THIRD_BIND = "open_third_bind";
    public static final String PROPERTY_SHOW_CHOOSE_ORG = "show_choose_org";
    public static final String PROPERTY_OPEN_GUIDE_LOGIN = "open_guide_login";
    /**
     * The stored keys contain "modifiable", which the constant names leave out.
     */
    public static final String PROPERTY_SHOW_USER_LOGIN_AGREEMENT = "show_modifiable_user_login_agreement";
    public static final String PROPERTY_SHOW_USER_REGISTRATION_AGREEMENT = "show_modifiable_user_register_agreement";
    /**
     * Same text as KEY_DATAPROVIDER_USER_FILTER below; both read and write the same
     * "open_user_filter" key.
     */
    public static final String PROPERTY_OPEN_USER_FILTER = "open_user_filter";
    /**
     * These three names end in "_android", so they are separate keys from any name without that
     * suffix.
     */
    public static final String PROPERTY_TAKE_OVER_LOGIN_URL = "take_over_login_url_android";
    public static final String PROPERTY_TAKE_OVER_APP_KEY = "take_over_app_key_android";
    public static final String PROPERTY_TAKE_OVER_APP_SECRET = "take_over_app_secret_android";
    public static final String PROPERTY_WECHAT_MIGRATION = "show_wechat_jayme_migration";
    public static final String PROPERTY_EMAIL_SUFFIX_LIST = "email_suffix_list";
    public static final String PROPERTY_EMAIL_HOST_LIST = "email_host_list";

    /**
     * Names of data providers and their keys; FILTER_DATAPROVIDER and
     * NAME_DATAPROVIDER_USER_FILTER extend the "com.nd.sdp.uc" prefix but are written out in full.
     */
    public static final String NAME_DATAPROVIDER = "com.nd.sdp.uc";
    public static final String KEY_TAG = "tag";
    public static final String KEY_DATAPROVIDER_USER_FILTER = "open_user_filter";
    public static final String FILTER_DATAPROVIDER = "com.nd.sdp.uc.user";
    public static final String NAME_DATAPROVIDER_USER_FILTER = "com.nd.sdp.uc.filterParams";


    public static final String SDP_USER_ID = "SDP-USER-ID";
    public static final String NAME_DATAPROVIDER_BASE_URL = "com.nd.sdp.uc.baseUrl";

    /**
     * String forms compared with equals, not booleans; "True" or " true" would not match STR_TRUE.
     */
    public static final String STR_TRUE = "true";
    public static final String STR_SUCCESS = "success";

    /**
     * The version values are the strings "0" and "1", not numbers, so the stored version is
     * compared as text against them.
     */
    public static final String UC_VERSION = "uc_version";
    public static final String UC_VERSION_0_93 = "0";
    public static final String UC_VERSION_1_1 = "1";

    public static final String IS_USE_DATA_ANALYTICS = "is_use_data_analytics";

    public static final String REALM_UC = "uc.sdp.nd";

    /**
     * EVENT is a key; the constants after it are event names. EVENT_UC_REGISTER_SUCCESS holds
     * "uc_register_success", the same text as EVENT_ANALYZE_UC_UC_REGISTER_SUCCESS.
     */
    public static final String EVENT = "event";
    public static final String EVENT_IM_SELECT_ORG = "im_select_org";
    public static final String EVENT_IM_RETURN_SELECT_ORG = "im_return_select_org";
    public static final String EVENT_EXCHANGE_THIRDPARTY_TOKEN_DONE = "exchange_thirdparty_token_done";
    public static final String EVENT_THIRDPARTY_LOGIN_FINISH = "thirdparty_login_finish";
    public static final String EVENT_UC_COMPONENT_ACCOUNT_CHECK = "uc_component_account_check";
    public static final String EVENT_THIRD_LOGIN_INIT = "event_third_login_init";
    public static final String EVENT_UC_CANCEL_LOGIN = "uc_cancel_login";
    public static final String EVENT_UC_SET_CURRENT_USER_RESULT = "uc_set_current_user_result";
    public static final String EVENT_UC_TOKEN_LOGIN_RESULT = "uc_token_login_result";
    public static final String EVENT_UC_START_GUIDE_LOGIN_PAGE = "uc_start_guide_login_page";
    public static final String EVENT_UC_START_PAGE_LOGIN = "uc_start_page_login";
    public static final String EVENT_UC_REGISTER_SUCCESS_PAGE_CLOSE = "uc_register_success_page_close";
    /**
     * A parameter key, not an event name, even though it sits among the event names.
     */
    public static final String PARAM_PAGE_CLOSE_EVENT = "page_close_event";
    public static final String EVENT_UC_LOGIN_SUCCESS = "uc_on_login_success";
    public static final String EVENT_UC_LOGOUT = "uc_on_logout";
    public static final String EVENT_UC_REGISTER_SUCCESS = "uc_register_success";

    public static final String URL_UC_WECHAT_TRANSFER = "UCWechatTransfer";

    public static final String INTERCEPTOR_TEXT = "INTERCEPTOR_TEXT";

    public static final String KEY_COMMAND_REGISTER = "key_command_register";

    public static final String PAGE_SWITCH_USER = "switch_user";
    public static final String PAGE_SWITCH_ORG = "switch_org";

    public static final String UC_USER_PROTOCOL_ALERT_RESULT_EVENT = "uc_user_protocol_alert_result_event";

    /**
     * A full literal with its own host, separate from URI_UC_COMPONENT.
     */
    public static final String URI_MAIN_COMPONENT_MAIN = "cmp://com.nd.smartcan.appfactory.demo.main_component/main";

    public static final String NODE_ITEMS = "node_items";
    public static final String NODE_ID = "node_id";

    /**
     * Key names whose values start with a capital letter, unlike the lower-case underscore keys
     * elsewhere in the class.
     */
    public static final String UC_CONFIG_BASE_URL = "UCConfigBaseUrl";
    public static final String UC_NEW_VERSION_BASEURL = "UCNewVersionBaseUrl";
    public static final String PROTOCOL_UPDATE_URL = "ProtocolUpdateUrl";
    public static final String REGISTER = "register";

    /**
     * UC_LOGIN_SCENE is the key and the two ints are its values: 1 for PERSON and 0 for ORG.
     */
    public static final String UC_LOGIN_SCENE = "uc_login_scene";
    public static final int UC_LOGIN_SCENE_PERSON = 1;
    public static final int UC_LOGIN_SCENE_ORG = 0;
    public static final String NEED_BIND_MOBILE = "need_bind_mobile";
    public static final String NEED_BIND_EMAIL = "need_bind_email";
    public static final String IS_ORG_LOGIN = "is_org_login";
    /**
     * IS_SHOW_PD and IS_INIT_PD hold the full word "password" in their stored keys.
     */
    public static final String IS_SHOW_PD = "is_show_password";
    public static final String IS_INIT_PD = "is_initialization_password";
    public static final String KEY_IS_DEFAULT_PD = "is_default_password";
    public static final String KEY_ORG_NAME = "org_name";
    public static final String KEY_ORG_FULL_NAME = "org_full_name";

    public static final String CS_AVATAR_INSTANCE = "CSAvatarInstance";
    public static final String CS_FILE_INSTANCE = "CSFileInstance";

    /**
     * Int values for the start page login type: 0 for DEFAULT and 1 for AUTO.
     */
    public static final int TYPE_UC_START_PAGE_LOGIN_DEFAULT = 0;
    public static final int TYPE_UC_START_PAGE_LOGIN_AUTO = 1;

    /**
     * These two are not final, so any code can reassign them at run time and readers see the
     * current value instead of an inlined constant. Their starting values, 1 for PERSON and 0 for
     * ORG, match UC_LOGIN_SCENE_PERSON and UC_LOGIN_SCENE_ORG.
     */
    public static int UC_MAF_AUTHENTICATION_TYPE_PERSON = 1;
    public static int UC_MAF_AUTHENTICATION_TYPE_ORG = 0;
    public static final String OPEN_FORGET_PD = "open_forget_password";
    public static final String OPEN_REGISTER_ACCOUNT = "open_register_account";
    public static final String OPEN_THIRD_LOGIN = "open_third_login";
    public static final String OPEN_THIRD_LOGIN_TEXT = "open_third_login_text";
    public static final String OPEN_COMPLETE_USERINFO = "open_need_complete_userinfo";
    /**
     * The name is used as it stands; the stored key is "cache".
     */
    public static final String PAPAM_CACHE = "cache";
    public static final String PARAM_CLEAR_TASK = "clear_task";
    /**
     * Same text as KEY_GUEST_LOGIN_FORCE, so both names refer to one key.
     */
    public static final String PARAM_GUEST_LOGIN_FORCE = "guest_login_force";
    public static final String IS_SEND_UPDATE_INFO_EVENT = "is_send_event";
    public static final String EXTRA_INFO = "extra_info";
    public static final String OPEN_ID = "open_id";
    public static final String THIRD_ACCESS_TOKEN = "third_access_token";
    /**
     * "complete_info" is also the last path segment of URI_COMPLETE_INFO, but the two are separate
     * constants.
     */
    public static final String COMPLETE_INFO = "complete_info";
    public static final String OPEN_GUEST_MODE = "open_guest_mode";

    /**
     * A compile-time int constant; code in other classes that uses it inlines the value 3 and
     * needs recompiling if it changes.
     */
    public static final int PHONE_MIN_LENGTH = 3;

    /**
     * 第三方未安装错误码
     */
    public static final String CODE_THIRD_PLATFORM_NOT_INSTALLED = "16";

    /**
     * 鉴权是访客禁止登录后会返回错误码
     */
    static final String WAF_GUEST_ACCESS_DENIED = "WAF/GUEST_ACCESS_DENIED";

}
