package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.InterceptorManager;
import com.nd.sdp.uc.nduc.NdUcComponent;
import com.nd.sdp.uc.nduc.UcComponentConst;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.sdp.uc.nduc.view.login.history.bean.LoginInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user centre's ties to the app factory: its config, the login page and the page after login, the
 * commands queued for a successful login, and the login, logout and analytics events it sends.
 */
public final class UcComponentUtils {
    private static final String TAG = UcComponentUtils.class.getSimpleName();
    private static final String LOGIN_PAGE = "cmp://" + NdUcComponent.NDUC_COMPONENT_ID + "/login";

    private static final List<ApfCommand> sLoginSuccessCommands = new ArrayList<>();
    private static boolean sGuestLoginForce;
    private static boolean sShowGuestBtn;
    private static LoginInfo sLoginInfo;

    private UcComponentUtils() {
    }

    // ---- config ----

    /** The properties of the user centre's login page. */
    public static IConfigBean getLoginPageConfig() {
        return AppFactory.instance().getConfigManager().getPageConfigBean(LOGIN_PAGE);
    }

    /** A property of the component itself. */
    public static String getProperty(String key, String defaultValue) {
        ComponentBase component = AppFactory.instance().getComponent(NdUcComponent.NDUC_COMPONENT_ID);
        return component == null ? defaultValue : component.getProperty(key, defaultValue);
    }

    /** A property of the user centre's service (its server hosts and switches). */
    public static String getServiceProperty(String key, String defaultValue) {
        IConfigBean bean = AppFactory.instance().getConfigManager()
                .getServiceBean(UcComponentConst.KEY_UC_COMPONENT_ID);
        return bean == null ? defaultValue : bean.getProperty(key, defaultValue);
    }

    public static boolean isGuestMode() {
        return getLoginPageConfig().getPropertyBool(UcComponentConst.OPEN_GUEST_MODE, false);
    }

    public static boolean isSdpMigrated() {
        return Boolean.parseBoolean(getServiceProperty("is_sdp_migrated", "false"));
    }

    public static String getAppId() {
        return ConfigPropertyHelper.getAppId();
    }

    public static String getCaptchaAppId() {
        return getServiceProperty("CaptchaAppId", getAppId());
    }

    public static String getPropertyOrgName() {
        return getProperty("org", "");
    }

    public static String getPropertyVOrgName() {
        return ConfigPropertyHelper.getVirtualOrgCode();
    }

    // ---- guest mode ----

    public static void setGuestLoginForce(boolean guestLoginForce) {
        sGuestLoginForce = guestLoginForce;
    }

    public static boolean isGuestLoginForce() {
        return sGuestLoginForce;
    }

    public static void setShowGuestBtn(boolean showGuestBtn) {
        sShowGuestBtn = showGuestBtn;
    }

    public static boolean isShowGuestBtn() {
        return sShowGuestBtn;
    }

    // ---- pages ----

    /** Opens the login screen, on a new task; the tasks before it are cleared when asked. */
    public static void startLoginPage(Context context, boolean clearTask) {
        Intent intent = new Intent(context, NdUcLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the page that follows a login (login_success_page). */
    public static void goToNextPage(Context context) {
        String loginSuccessPage = ConfigPropertyHelper.getLoginSuccessPage();
        Logger.d(TAG, "goPage after login: " + loginSuccessPage);
        AppFactory.instance().getIApfPage().goPage(context, loginSuccessPage);
    }

    /** Unless a caller queued its own command, a successful login goes on to the next page. */
    public static void checkLoginSuccessNextPageCommand(final Context context) {
        synchronized (sLoginSuccessCommands) {
            if (!sLoginSuccessCommands.isEmpty()) {
                return;
            }
        }
        addLoginSuccessCommand(new ApfCommand() {
            @Override
            public Object execute() throws Exception {
                goToNextPage(context);
                return null;
            }
        });
    }

    /** The same for a login out of guest mode: the guest page after login when one is set, else the next page. */
    public static void checkGuestModeLoginSuccessNextPageCommand(final Context context) {
        final String guestPage = getLoginPageConfig().getProperty("guest_mode_login_success_page", "");
        if (TextUtils.isEmpty(guestPage)) {
            checkLoginSuccessNextPageCommand(context);
            return;
        }
        clearLoginSuccessCommand();
        addLoginSuccessCommand(new ApfCommand() {
            @Override
            public Object execute() throws Exception {
                AppFactory.instance().getIApfPage().goPage(context, guestPage);
                return null;
            }
        });
    }

    public static void addLoginSuccessCommand(ApfCommand command) {
        if (command != null) {
            synchronized (sLoginSuccessCommands) {
                sLoginSuccessCommands.add(command);
            }
        }
    }

    public static void clearLoginSuccessCommand() {
        synchronized (sLoginSuccessCommands) {
            sLoginSuccessCommands.clear();
        }
    }

    /** Runs the queued commands once, in order; a failing one is logged and the others still run. */
    public static void doLoginSuccessCommands() {
        List<ApfCommand> commands;
        synchronized (sLoginSuccessCommands) {
            commands = new ArrayList<>(sLoginSuccessCommands);
            sLoginSuccessCommands.clear();
        }
        for (ApfCommand command : commands) {
            try {
                command.execute();
            } catch (Exception e) {
                Logger.w(TAG, "login success command failed: " + e.getMessage());
            }
        }
    }

    public static void setLoginInfo(LoginInfo loginInfo) {
        sLoginInfo = loginInfo;
    }

    public static LoginInfo getLoginInfo() {
        return sLoginInfo;
    }

    /** A login made outside the login screens (third party, register): the after-login chain runs. */
    public static void afterLogin(Context context, MapScriptable data) {
        checkLoginSuccessNextPageCommand(context);
        InterceptorParam param = new InterceptorParam().withContext(context);
        InterceptorManager.getInstance().doAfterLoginWithInterceptions(param, new InterceptorCallback() {
            @Override
            public void onContinue(InterceptorParam param) {
            }

            @Override
            public void onInterrupt(Throwable exception) {
                Logger.w(TAG, "after login stopped: " + (exception == null ? "" : exception.getMessage()));
            }
        });
    }

    // ---- events ----

    /** Sends the login event (uc_on_login_success) to the components subscribed to it. */
    public static void sendLoginEvent(Context context) {
        MapScriptable data = new MapScriptable();
        data.put("uid", UCManager.getInstance().getCurrentUserId());
        AppFactory.instance().getIApfEvent().triggerEvent(context, UcComponentConst.EVENT_UC_LOGIN_SUCCESS, data);
    }

    public static void sendLogoutEvent(Context context) {
        sendLogoutEvent(context, false);
    }

    /** Tells the components that the user logged out (uc_on_logout); clearTask says the screens go too. */
    public static void sendLogoutEvent(Context context, boolean clearTask) {
        MapScriptable data = new MapScriptable();
        data.put(UcComponentConst.PARAM_CLEAR_TASK, clearTask);
        AppFactory.instance().getIApfEvent().triggerEvent(context, UcComponentConst.EVENT_UC_LOGOUT, data);
        AppFactory.instance().notifyLogout(data);
    }

    public static void sendTokenLoginResultEvent(Context context, boolean result) {
        sendResultEvent(context, UcComponentConst.EVENT_UC_TOKEN_LOGIN_RESULT, result);
    }

    public static void sendSetCurrentUserResultEvent(Context context, boolean result) {
        sendResultEvent(context, UcComponentConst.EVENT_UC_SET_CURRENT_USER_RESULT, result);
    }

    private static void sendResultEvent(Context context, String event, boolean result) {
        MapScriptable data = new MapScriptable();
        data.put("result", result);
        AppFactory.instance().getIApfEvent().triggerEvent(context, event, data);
    }

    /** Reports an analytics event (appfactory_data_analytics_event). */
    public static void sentDataAnalyticsEvent(Context context, String eventName, Map<String, Object> params) {
        MapScriptable data = new MapScriptable();
        data.put(UcComponentConst.EVENT_ANALYZE_OPERATE_NAME, eventName);
        if (params != null) {
            data.put(UcComponentConst.EVENT_ANALYZE_OPERATE_PARAM_MAP, params);
        }
        AppFactory.instance().getIApfEvent().triggerEvent(context,
                UcComponentConst.EVENT_ANALYZE_APPFACTORY_DATA_ANALYTICS_EVENT, data);
    }

    /** Whether analytics are reported (is_use_data_analytics of the login page). */
    public static boolean useDataAnalytics(Context context) {
        return getLoginPageConfig().getPropertyBool("is_use_data_analytics", true);
    }

    // ---- misc ----

    /** Whether the device has a network connection. */
    public static boolean JudgeNetWorkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The tip with its last highlightLength characters (the number it tells of) in the accent colour. */
    public static CharSequence processTip(Context context, String tip, int highlightLength) {
        android.text.SpannableStringBuilder ssb = new android.text.SpannableStringBuilder(tip == null ? "" : tip);
        int start = Math.max(0, ssb.length() - highlightLength);
        ssb.setSpan(new android.text.style.ForegroundColorSpan(context.getResources().getColor(
                com.nd.app.preschool.training.R.color.skin_nd_uc_text_blue)), start, ssb.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /** The message of a failure: the service's error message, else its text. */
    public static String getErrorMessage(Context context, Throwable e) {
        if (e instanceof NdUcSdkException) {
            int id = UcErrorCodeUtil.getMessageId(((NdUcSdkException) e).getErrorCode(), 0);
            if (id != 0) {
                return context.getString(id);
            }
        }
        return e == null ? "" : String.valueOf(e.getMessage());
    }
}
