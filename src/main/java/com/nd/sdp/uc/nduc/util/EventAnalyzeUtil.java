/*
 * Reports steps of the register, login, forgot-password and pre-login-check flows as analytics
 * events. Each reporting method builds a MapScriptable holding a single "operate_name" code. It
 * passes that table to AppFactory's triggerEvent under the event name
 * "appfactory_data_analytics_event", using the context from AppContextUtils. Methods that take an
 * action id choose the code by comparing it, in a fixed order, against action-id constants from
 * the register, reset-password and login classes. The class keeps no state, so the methods can be
 * called in any order, and any exception from building or sending an event is caught and logged as
 * a warning rather than thrown.
 */
package com.nd.sdp.uc.nduc.util;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginViewModel;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;


public final class EventAnalyzeUtil {

    private static final String TAG = "EventAnalyzeUtil";

    public EventAnalyzeUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void sendLoginEvent(Context context, String thirdLoginPlatformType) {
    }

    public static void sendRegisterEvent() {




    }

    /**
     * Sends "register001" on every call; there is no action-id check here, unlike the register
     * step methods below.
     */
    public static void registerEvent() {
        try {
            MapScriptable table = new MapScriptable();
            table.put("operate_name", "register001");
            // The context comes from AppContextUtils rather than from a parameter, so a caller
            // needs nothing but this static call.
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            // The exception is not rethrown, so a failed analytics send never aborts the flow that
            // asked for it.
            Logger.w("EventAnalyzeUtil", e.getMessage());
        }
    }

    /**
     * Reports "register002" only for the mobile registration action id; any other id sends
     * nothing.
     */
    public static void registerEventWithGetVerifyCode(int currentActionId) {

        if (currentActionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "register002");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        }
    }

    /**
     * Picks one of three codes by action id: mobile registration gives "register003001",
     * mobile-or-email login gives "sign_in002002", and SMS login gives "sign_in003001". The checks
     * run in that order and the first match wins, so if two constants shared a value only the
     * earlier branch would fire. Any other id sends nothing.
     */
    public static void graphVerifyEvent(int currentActionId) {
        if (currentActionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "register003001");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        } else if (currentActionId == NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "sign_in002002");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        } else if (currentActionId == NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "sign_in003001");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);

            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        }

    }

    /**
     * Uses the same gate as registerEventWithGetVerifyCode but sends "register003". For example,
     * ACTION_ID_REGISTER_BY_MOBILE yields "register003" here but "register003001" from
     * graphVerifyEvent.
     */
    public static void registerEventWithReGetVerifyCode(int currentActionId) {
        if (currentActionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "register003");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        }

    }

    /**
     * Mobile registration reports "register004" and mobile-or-email login reports "sign_in002001";
     * SMS, org, user-name and any other ids send nothing.
     */
    public static void setPwdEvent(int currentActionId) {
        if (currentActionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "register004");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        } else if (currentActionId == NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "sign_in002001");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);

            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        }

    }

    /**
     * Sends "register005" without looking at an action id, so every registration path that reaches
     * this call reports the same code.
     */
    public static void registerEventWithCompleteRegister() {
        try {
            MapScriptable table = new MapScriptable();
            table.put("operate_name", "register005");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w("EventAnalyzeUtil", e.getMessage());
        }

    }

    /**
     * Maps the login action id to a code: mobile-or-email gives "sign_in002", SMS gives
     * "sign_in003", org gives "sign_in004", and user name gives "sign_in005". Unlike the other
     * dispatchers, this one has a fallback branch, so it always sends an event.
     */
    public static void loginEvent(int currentActionId) {

        if (currentActionId == NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "sign_in002");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        } else if (currentActionId == NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "sign_in003");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }

        } else if (currentActionId == NdUcOrgLoginViewModel.ACTION_ID_ORG_LOGIN) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "sign_in004");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        } else if (currentActionId == NdUcUserNameLoginViewModel.ACTION_ID_LOGIN_USER_NAME) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "sign_in005");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        } else {
            // Any id matching none of the four login constants is reported as "sign_in001" instead
            // of being dropped.
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "sign_in001");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        }

    }

    /**
     * Each completion code extends the loginEvent code for the same id with a three-digit suffix.
     * For example, SMS login gives "sign_in003" from loginEvent and "sign_in003002" here, while
     * mobile-or-email gives "sign_in002003", org gives "sign_in004001", and user name gives
     * "sign_in005001". There is no fallback here, so unmatched ids send nothing.
     */
    public static void completeLoginEvent(int actionId) {

        if (actionId == NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "sign_in002003");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        } else if (actionId == NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "sign_in003002");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }

        } else if (actionId == NdUcOrgLoginViewModel.ACTION_ID_ORG_LOGIN) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "sign_in004001");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        } else if (actionId == NdUcUserNameLoginViewModel.ACTION_ID_LOGIN_USER_NAME) {
            try {
                MapScriptable table = new MapScriptable();
                table.put("operate_name", "sign_in005001");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w("EventAnalyzeUtil", e.getMessage());
            }
        }

    }


    /**
     * Reports the fixed code "sign_in006"; no platform type is put into the table, so all
     * third-party logins share one code.
     */
    public static void thirdPlatformLoginEvent() {
        try {
            MapScriptable table = new MapScriptable();
            table.put("operate_name", "sign_in006");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w("EventAnalyzeUtil", e.getMessage());
        }
    }

    /**
     * Sends only when isMobileAccount is false: the person reset-by-mobile id gives
     * "forget_password001" and the org reset-by-mobile id gives "forget_password002". For example,
     * (ORG_BY_MOBILE, false) sends "forget_password002", while (ORG_BY_MOBILE, true) or any other
     * id sends nothing.
     */
    public static void forgetPwdEventWithAccount(int currentActionId, boolean isMobileAccount) {
        if (currentActionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_MOBILE) {
            if (!isMobileAccount) {
                try {
                    MapScriptable table = new MapScriptable();
                    table.put("operate_name", "forget_password001");
                    AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
                } catch (Exception e) {
                    Logger.w("EventAnalyzeUtil", e.getMessage());
                }
            }
        } else if (currentActionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE) {
            if (!isMobileAccount) {
                try {
                    MapScriptable table = new MapScriptable();
                    table.put("operate_name", "forget_password002");
                    AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
                } catch (Exception e) {
                    Logger.w("EventAnalyzeUtil", e.getMessage());
                }
            }
        }


    }

    /**
     * Sends "forget_password002001" on every call, whatever flow led here, even though it shares a
     * prefix with the org branch above.
     */
    public static void forgetPwdEventWithManualAppeal() {
        try {
            MapScriptable table = new MapScriptable();
            table.put("operate_name", "forget_password002001");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w("EventAnalyzeUtil", e.getMessage());
        }

    }

    /**
     * Fixed code "bind_phone002", sent with no arguments or conditions.
     */
    public static void beforeLoginCheckEventWithBindPerson() {
        try {
            MapScriptable table = new MapScriptable();
            table.put("operate_name", "bind_phone002");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w("EventAnalyzeUtil", e.getMessage());
        }

    }

    /**
     * Fixed code "change_password001"; the org variant below sends "change_password002".
     */
    public static void beforeLoginCheckWithChangeWeakPwd() {
        try {
            MapScriptable table = new MapScriptable();
            table.put("operate_name", "change_password001");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w("EventAnalyzeUtil", e.getMessage());
        }
    }

    /**
     * Fixed code "bind_organize002", sent unconditionally.
     */
    public static void beforeLoginCheckEventWithBindOrg() {
        try {
            MapScriptable table = new MapScriptable();
            table.put("operate_name", "bind_organize002");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w("EventAnalyzeUtil", e.getMessage());
        }
    }


    /**
     * Fixed code "change_password002", kept separate from the personal "change_password001".
     */
    public static void beforeLoginCheckEventWithChangeOrgPwd() {
        try {
            MapScriptable table = new MapScriptable();
            table.put("operate_name", "change_password002");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w("EventAnalyzeUtil", e.getMessage());
        }
    }


    /**
     * Fixed code "information001", sent unconditionally.
     */
    public static void beforeLoginCheckEventWithWriteUserInfo() {
        try {
            MapScriptable table = new MapScriptable();
            table.put("operate_name", "information001");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w("EventAnalyzeUtil", e.getMessage());
        }
    }

    /**
     * Fixed code "facility002", sent unconditionally.
     */
    public static void beforeLoginCheckEventWithUnbindDevice() {
        try {
            MapScriptable table = new MapScriptable();
            table.put("operate_name", "facility002");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w("EventAnalyzeUtil", e.getMessage());
        }
    }


}
