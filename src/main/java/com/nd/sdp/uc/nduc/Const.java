/*
 * Gathers the component's shared constants in one interface: string keys, mode and type values,
 * configuration property names, page names, request codes and error messages, with related values
 * grouped in nested interfaces. Every field of an interface is implicitly public, static and
 * final, and nested interfaces are implicitly static, so callers read values as Const.KEY_FLAG or
 * Const.LoginNameType.SMS without any instance. Nothing here runs. The values only matter where
 * other code compares against them, so changing a value changes the contract with every reader.
 */
package com.nd.sdp.uc.nduc;

/**
 * This is the constant of uc component
 *
 */
public interface Const {
    /**
     * These match Android's Activity.RESULT_OK (-1) and Activity.RESULT_CANCELED (0), so a result
     * code checked against either pair gives the same answer. Note that OK is the negative value
     * and cancel is zero.
     */
    int RESULT_OK = -1;
    int RESULT_CANCEL = 0;

    /**
     * Key values are all distinct in this list. A new key should take an unused string, since two
     * constants with equal strings cannot be told apart by any equals-based lookup.
     */
    String KEY_FLAG = "flag";
    String KEY_OP_TYPE = "op_type";
    String KEY_AGREE_TO_AGREEMENT = "agree_to_agreement";
    String KEY_CONTAINER_ID = "container_id";
    String KEY_FRAGMENT_ID = "fragment_id";
    String KEY_PARAMS_BEAN = "params_bean";
    String KEY_PASSWORD = "password";
    String KEY_ACCOUNT = "account";
    String KEY_ACCOUNT_TYPE = "account_type";
    String KEY_AUTO_LOGINED = "auto_logined";
    String KEY_COMPLETE_CHECK_PROCESS = "complete_check_process";
    String KEY_PROGRESS = "progress";
    String KEY_MAX_PROGRESS = "max_progress";
    String KEY_EMAIL = "email";
    String KEY_MOBILR_OR_EMAIL_LOGIN = "mobile_or_email_login";
    String KEY_SMS_LOGIN = "sms_login";
    String KEY_LOGIN_INFO = "login_info";
    String KEY_REAL_NAME = "real_name";
    String KEY_APP_KEY = "app_key";
    String KEY_OPEN_ID = "open_id";
    String KEY_ACTION_ID = "action_id";
    String KEY_SOURCE_PLAT = "source_plat";
    /**
     * Unlike the snake_case keys around them, these two values are camelCase ('nodeId',
     * 'nodeName'). String comparison is case-sensitive, so 'node_id' would not match.
     */
    String KEY_NODE_ID = "nodeId";
    String KEY_NODE_NAME = "nodeName";
    String KEY_APPLY_ID = "apply_id";
    String KEY_AREA_CODE_LEVEL_ONE = "area_code_level_one";
    String KEY_AREA_CODE_LEVEL_TWO = "area_code_level_two";
    String KEY_LOGIN_USER_INFO = "login_user_info";
    String KEY_LOGIN_NAME_TYPE = "login_name_type";
    String KEY_VERIFICATION_CODE = "verification_code";
    String KEY_BOUND_ORG_ACCOUNT_LIST = "bound_org_account_list";
    String KEY_ORG_USER_CODE = "org_user_code";
    String KEY_ORG_CODE = "org_code";
    String KEY_MOBILE = "mobile";
    String KEY_IDENTIFY_CODE = "identify_code";
    String KEY_ND101_LOGIN_NAME = "ND101_login_name";
    String KEY_DEFAULT_ORG_ID = "default_org_id";
    String KEY_PERSON_JOIN_TYPE = "person_join_type";
    String KEY_MOBILE_STATUS = "mobile_status";
    String KEY_EMAIL_STATUS = "email_status";
    String KEY_TYPE_NAME = "type_name";
    String KEY_MOBILE_REGION_CODE = "mobile_region_code";
    String KEY_TAG_MORE = "tag_more";
    String KEY_THIRD_ACCESS_TOKEN = "third_access_token";
    String KEY_THIRD_INFO = "third_info";
    String KEY_THIRD_LOGIN_INFOS = "third_login_infos";
    String KEY_ORG_ID = "org_id";
    String KEY_ORG_NAME = "org_name";
    String KEY_PLATFORM = "platform";
    String KEY_ACCOUNT_101_LOGIN = "account_101_login";
    String KEY_IS_PERSON_ACCOUNT_BIND_MOBILE = "is_person_account_bind_mobile";
    String KEY_IS_PERSON_ACCOUNT_BIND_EMAIL = "is_person_account_bind_email";
    String KEY_IS_ORG_ACCOUNT_ORIGIN_PASSWORD = "is_org_account_origin_password";
    String KEY_IS_ORG_BIND_PERSON_ACCOUNT = "is_org_bind_person_account";
    String KEY_ORG_LOGIN = "org_login";
    String KEY_EXTRA_BUNDLE = "extra_bundle";

    /**
     * Includes the leading plus sign, so it is the full calling-code prefix rather than the digits
     * alone.
     */
    String CHINESE_MOBILE_REGION = "+86";

    /**
     * The mode of the find password
     */
     interface FindPasswordAccountMode {
        /**
         * Both mode groups below carry the same two values, and ORG_USER_CODE also equals
         * KEY_ORG_USER_CODE. A bare string therefore cannot tell which constant produced it, so
         * compare against the group that the setting belongs to.
         */
        String ORG_USER_CODE = "org_user_code";
        String ACCOUNT_101 = "account_101";
    }

    /**
     * The mode of the bind org account
     */
     interface BindOrgAccountMode {
        String ORG_USER_CODE = "org_user_code";
        String ACCOUNT_101 = "account_101";
    }

    /**
     * BindMode and PersonAccountBind hold the same 'mobile' and 'email' values, which also equal
     * KEY_MOBILE and KEY_EMAIL.
     */
    interface BindMode {
        String MOBILE = "mobile";
        String EMAIL = "email";
    }

    /**
     * The type of the person account
     */
    interface PersonAccountBind {
        String MOBILE = "mobile";
        String EMAIL = "email";
    }

    /**
     * The type of the LoginNameType, 0->UNSPECIFIED 1->SMS 2->MOBILE 3->ORG_USER_CODE 4->ACCOUNT_101 5->EMAIL 6->THIRD -1->COMPATIBLE
     */
    interface LoginNameType {
        /**
         * UNSPECIFIED is 0, the default for an unset int field, so a type that was never assigned
         * reads as UNSPECIFIED. COMPATIBLE is the only negative value in the group.
         */
        int UNSPECIFIED = 0;
        int SMS = 1;
        int MOBILE = 2;
        int ORG_USER_CODE = 3;
        int ACCOUNT_101 = 4;
        int EMAIL = 5;
        int THIRD = 6;
        int COMPATIBLE = -1;
    }

    int LIMIT = 100;

    /**
     * The usercenter configuration property name
     */
    interface Property {
        /**
         * Several property names repeat other constants' values: FORGET_PASSWORD equals
         * Page.KEY_FORGET_PASSWORD and EMAIL equals KEY_EMAIL. The same string can therefore
         * appear as a property name and as a page or data key.
         */
        String LOGIN_MODE = "login_mode";
        String VIRTUAL_ORG_CODE = "virtual_org_code";
        String ONLY_ORG_CODE = "only_org_code";
        String ONLY_APPLY_FOR_DEFAULT_ORG = "only_apply_for_default_org";
        String MOBILE_REGION = "mobile_region";
        String REGISTER = "register";
        String FORGET_PASSWORD = "forget_password";
        String FIND_ORG_ACCOUNT_PASSWORD_MODE = "find_org_account_password_mode";
        String THIRD_BIND = "third_bind";
        String THIRD_AUTOMATICALLY_GENERATE_PERSON_ACCOUNT = "third_automatically_generate_person_account";
        String BIND_PERSON_ACCOUNT_MODE = "bind_person_account_mode";
        String BIND_ORG_ACCOUNT_MODE = "bind_org_account_mode";
        String HOTLINE = "hotline";
        String LOGIN_RECORDS = "login_records";
        String LOGIN_DEVICES = "login_devices";
        String EMAIL = "email";
        String LOGIN_SUCCESS_PAGE = "login_success_page";
        String GUEST_MODE_LOGIN_SUCCESS_PAGE = "guest_mode_login_success_page";
        String AGREEMENT_SUCCESS_PAGE = "agreement_success_page";
        String BUSINESS_TYPE = "business_type";
        String ORG_BIND_PERSON_ACCOUNT = "org_bind_person_account";
        String SKIP_LOGIN_PAGE_IN_GUEST_MODE = "skip_login_page_in_guest_mode";
        String PERSON_ACCOUNT_BIND = "person_account_bind";
        String SCREEN_ORIENTATION = "screen_orientation";
    }

    /**
     * The type of the business
     */
    interface BusinessType {
        int TO_B = 0;
        int TO_C = 1;
    }

    /**
     * The type of the screen orientation
     */
    interface ScreenOrientation {
        /**
         * These equal Android's ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED (-1),
         * SCREEN_ORIENTATION_LANDSCAPE (0) and SCREEN_ORIENTATION_PORTRAIT (1). Landscape is 0 and
         * portrait is 1, the reverse of the declaration order here.
         */
        int UNSPECIFIED = -1;
        int PORT = 1;
        int LAND = 0;
    }

    /**
     * The page of the component
     */
    interface Page {
        String KEY_LOGIN = "login";
        String KEY_FORGET_PASSWORD = "forget_password";
        String KEY_SECURITY_CENTER = "account_security";
        String KEY_USER_AGREEMENT = "user_agreement";
    }

    int LOGIN_SCENE_ORG = 0;
    int LOGIN_SCENE_PERSON = 1;

    /**
     * The default main tab page of the component
     */
    String MAIN_TAB_PAGE = "cmp://com.nd.smartcan.appfactory.demo.main_component/main?pageid=tab";

    /**
     * The request code of the other activity
     */
    interface RequestCode {
        /**
         * NO_SPECIAL is 100, while the others run from 1 to 13 without gaps, so it cannot collide
         * with a specific request. Each code must stay unique within this group.
         */
        int NO_SPECIAL = 100;
        int VERIFY_IDENTIFY_CODE = 1;
        int CHOOSE_REGION = 2;
        int CHOOSE_ORG = 3;
        int LOGINED_CHECK = 4;
        int START_LOGINED_CHECK = 5;
        int REGISTER = 6;
        int THIRD_LOGIN = 7;
        int THIRD_LOGIN_LIST = 8;
        int BIND_PERSON_ACCOUNT = 9;
        int BIND_EMAIL = 10;
        int BIND_MOBILE = 11;
        int BIND_MODIFY_WEAK_PASSWORD = 12;
        int BIND_SIMPLE_LOGIN = 13;
    }

    /**
     * The interrupted result code for {@link Interceptor} interception
     */
    @interface ResultCode {
    }

    int CODE_THIRD_PLATFORM_NOT_INSTALLED = 16;//the third platform app not installed

    /**
     * The interrupted message of the {@link Interceptor} interception
     */
    interface ErrorMsg {
        String PARAMS_ERROR = "The params error!!!";
        String PARAMS_USER_INTERCEPT = "Intercepted by user!!!";
        String INTERRUPTED_CALLBACK_ERROR = "The callback of interrupte error!!!";
    }
}
