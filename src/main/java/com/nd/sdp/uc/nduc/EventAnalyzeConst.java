/*
 * Defines string codes for analytics events: one shared event ID, one key naming the operation,
 * and a code for each step of login, registration, account management, device management,
 * pre-login checks, forgotten passwords and account switching. All fields are public static final
 * Strings, so they are read from the class with no instance needed.
 */
package com.nd.sdp.uc.nduc;

import com.nd.sdp.imapp.fix.Hack;

public class EventAnalyzeConst {
    //数据分析
    public static final String EVENT_ANALYZE_APPFACTORY_DATA_ANALYTICS_EVENT = "appfactory_data_analytics_event";//事件ID

    public static final String EVENT_ANALYZE_OPERATE_NAME = "operate_name";

    //登录注册模块
    public static final String EVENT_ANALYZE_UC_LOGIN = "sign_in001";//呈现登录页面
    /**
     * Step codes extend their parent by three digits. sign_in002 is person-account login, and
     * sign_in002001, sign_in002002 and sign_in002003 are its sub-steps, so a prefix match on
     * sign_in002 covers the whole flow.
     */
    public static final String EVENT_ANALYZE_UC_PERSON_LOGIN = "sign_in002";//个人账号登录
    public static final String EVENT_ANALYZE_UC_PERSON_LOGIN_INPUT_PASSWORD = "sign_in002001";//个人账号登录输入密码界面
    public static final String EVENT_ANALYZE_UC_PERSON_LOGIN_GRAPH_VERIFY = "sign_in002002";//个人账号登录，包含图形验证码
    public static final String EVENT_ANALYZE_UC_PERSON_LOGIN_COMPLETE_LOGIN = "sign_in002003";//个人账号登录完成登录
    public static final String EVENT_ANALYZE_UC_SMS_LOGIN = "sign_in003";//短信登录
    public static final String EVENT_ANALYZE_UC_SMS_LOGIN_GRAPH_VERIFY = "sign_in003001";//短信登录-图形验证码验证
    public static final String EVENT_ANALYZE_UC_SMS_LOGIN_COMPLETE_LOGIN = "sign_in003002";//短信登录完成登录
    public static final String EVENT_ANALYZE_UC_ORG_LOGIN = "sign_in004";//机构账号登录
    public static final String EVENT_ANALYZE_UC_ORG_LOGIN_COMPLETE_LOGIN = "sign_in004001";//机构账号完成登录
    public static final String EVENT_ANALYZE_UC_USER_NAME_LOGIN = "sign_in005";//用户名登录
    public static final String EVENT_ANALYZE_UC_USER_NAME_LOGIN_COMPLETE_LOGIN = "sign_in005001";//用户名完成登录
    public static final String EVENT_ANALYZE_UC_THIRD_PLATFORM_LOGIN = "sign_in006";//第三方登录

    /**
     * Registration codes follow the same scheme: register003001 is a sub-step of register003.
     */
    public static final String EVENT_ANALYZE_UC_REGISTER = "register001";//呈现注册页面
    public static final String EVENT_ANALYZE_UC_REGISTER_GET_VERIFY_CODE = "register002";//获取验证码
    public static final String EVENT_ANALYZE_UC_REGISTER_INPUT_VERIFY_CODE = "register003";//输入验证码
    public static final String EVENT_ANALYZE_UC_REGISTER_INPUT_VERIFY_CODE_GRAPH_VERIFY = "register003001";//输入验证码-图形验证码验证
    public static final String EVENT_ANALYZE_UC_REGISTER_SET_PASSWORD = "register004";//设置密码
    public static final String EVENT_ANALYZE_UC_REGISTER_COMPLETE = "register005";//注册完成
    //个人账号管理
    public static final String EVENT_ANALYZE_UC_PERSON_ACCOUNT_MANAGER_LOGOUT_ACCOUNT = "log_off001";//注销账号
    public static final String EVENT_ANALYZE_UC_PERSON_ACCOUNT_MANAGER_BIND_EMAIL = "bind_email001";//绑定邮箱操作
    /**
     * The unbind codes use the prefix unbound_ rather than unbind_, so they do not share a prefix
     * with the matching bind codes.
     */
    public static final String EVENT_ANALYZE_UC_PERSON_ACCOUNT_MANAGER_UNBIND_EMAIL = "unbound_email001";//解绑邮箱操作
    //机构账号管理
    public static final String EVENT_ANALYZE_UC_ORG_ACCOUNT_MANAGER_BIND_PERSON_ACCOUNT = "bind_phone001";//绑定/更换手机号码
    public static final String EVENT_ANALYZE_UC_ORG_ACCOUNT_MANAGER_UNBIND_PERSON_ACCOUNT = "unbound_phone001";//解绑手机号码
    public static final String EVENT_ANALYZE_UC_ORG_ACCOUNT_MANAGER_BIND_ORG_ACCOUNT = "bind_organize001";//绑定机构账号
    //设备管理
    public static final String EVENT_ANALYZE_UC_MSG_MANAGER_DEVICE_MANAGER = "facility001";//设备管理操作
    //登录前校验
    public static final String EVENT_ANALYZE_UC_BEFORE_LOGIN_CHECK_BIND_PERSON_ACCOUNT = "bind_phone002";//绑定个人账号
    public static final String EVENT_ANALYZE_UC_BEFORE_LOGIN_CHECK_BIND_ORG_ACCOUNT = "bind_organize002";//绑定机构账号
    public static final String EVENT_ANALYZE_UC_BEFORE_LOGIN_CHECK_WRITE_USER_INFO = "information001";//完善信息
    public static final String EVENT_ANALYZE_UC_BEFORE_LOGIN_CHECK_CHANGE_WEAK_PASSWORD = "change_password001";//修改登录密码
    public static final String EVENT_ANALYZE_UC_BEFORE_LOGIN_CHECK_CHANGE_ORG_ACCOUNT_PASSWORD = "change_password002";//修改机构账号密码
    /**
     * facility002 pairs with facility001 from device management in the same way.
     */
    public static final String EVENT_ANALYZE_UC_BEFORE_LOGIN_CHECK_UNBIND_DEVICE = "facility002";//解除设备绑定
    //忘记密码
    public static final String EVENT_ANALYZE_UC_FORGET_PERSON_ACCOUNT_PASSWORD = "forget_password001";//忘记个人账号密码
    public static final String EVENT_ANALYZE_UC_FORGET_ORG_ACCOUNT_PASSWORD = "forget_password002";//忘记机构账号密码
    public static final String EVENT_ANALYZE_UC_FORGET_ORG_ACCOUNT_PASSWORD_MANUAL_APPEAL = "forget_password002001";//机构账号密码手动申诉
    //账户切换
    public static final String EVENT_ANALYZE_UC_CHANGE_ACCOUNT = "change_accounts001";//切换账户成功

    /**
     * Holds no state; every field is static, so an instance carries nothing.
     */
    public EventAnalyzeConst() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
