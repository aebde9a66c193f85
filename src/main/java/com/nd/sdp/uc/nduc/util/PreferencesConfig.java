/*
 * Wraps one private SharedPreferences file holding the user centre's flags and the last login,
 * through a singleton tied to the application context. Each setter writes with apply: getters see
 * the new value at once, while the disk write may finish later. clearWhenLogout removes only the
 * flags of the logged-in session.
 */
package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.nd.sdp.uc.nduc.view.login.history.bean.LoginInfo;

/**
 * The user centre's saved settings: agreement accepted, post-login checks completed, the account last
 * logged in and the flags the checks keep per login.
 */
public final class PreferencesConfig {
    /**
     * The file name and the keys are what is stored on the device; renaming any of them loses
     * values already saved.
     */
    private static final String NAME = "nduc_preferences";
    private static final String AGREE_AGREEMENT = "agree_agreement";
    private static final String AGREEMENT_LAST_UPDATE_TIME = "agreement_last_update_time";
    private static final String AUTO_LOGIN = "auto_login";
    private static final String COMPLETED_CHECK_PROCESS = "completed_check_process";
    private static final String RECENTLY_LOGIN_INFO = "recently_login_info";
    private static final String RECENTLY_LOGINED_THIRD_PLATFORM = "recently_logined_third_platform";
    private static final String ORG_ACCOUNT_ORIGIN_PASSWORD = "org_account_origin_password";
    private static final String ORG_BIND_PERSON_ACCOUNT = "org_bind_person_account";
    private static final String PERSON_ACCOUNT_BIND_MOBILE = "person_account_bind_mobile";

    /**
     * Shared by all callers; getInstance replaces it when it sees a different application context.
     */
    private static PreferencesConfig sInstance;
    private final Context mAppContext;
    private final SharedPreferences mPreferences;

    private PreferencesConfig(Context appContext) {
        mAppContext = appContext;
        // MODE_PRIVATE limits the file to this app.
        mPreferences = appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The settings of the running application (made again when the application is another one). */
    public static synchronized PreferencesConfig getInstance(Context context) {
        // Any activity or service context maps to the same application context, so they share one
        // instance and no activity is kept in the static field. The method is synchronized, so two
        // threads cannot each build one.
        Context appContext = context.getApplicationContext();
        // Compared by identity; a different application context gets a new wrapper over the same
        // file name.
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new PreferencesConfig(appContext);
        }
        return sInstance;
    }

    public boolean agreeAgreement() {
        // Defaults when nothing is saved: false for the boolean flags, 0 for the update time, null
        // for the strings and the login info.
        return mPreferences.getBoolean(AGREE_AGREEMENT, false);
    }

    public void setAgreeAgreement(boolean agree) {
        mPreferences.edit().putBoolean(AGREE_AGREEMENT, agree).apply();
    }

    public long getAgreementLastUpdateTime() {
        return mPreferences.getLong(AGREEMENT_LAST_UPDATE_TIME, 0L);
    }

    public void setAgreementLastUpdateTime(long updateTime) {
        mPreferences.edit().putLong(AGREEMENT_LAST_UPDATE_TIME, updateTime).apply();
    }

    public boolean isAutoLogin() {
        return mPreferences.getBoolean(AUTO_LOGIN, false);
    }

    public void setAutoLogin(boolean autoLogin) {
        mPreferences.edit().putBoolean(AUTO_LOGIN, autoLogin).apply();
    }

    public boolean isCompletedCheckProcess() {
        return mPreferences.getBoolean(COMPLETED_CHECK_PROCESS, false);
    }

    public void setCompletedCheckProcess(boolean completed) {
        mPreferences.edit().putBoolean(COMPLETED_CHECK_PROCESS, completed).apply();
    }

    public LoginInfo getRecentlyLoginInfo() {
        String json = mPreferences.getString(RECENTLY_LOGIN_INFO, null);
        // A new Gson is used per call. Fields missing from the saved JSON are left at their
        // defaults, and malformed JSON throws instead of returning null.
        return json == null ? null : new Gson().fromJson(json, LoginInfo.class);
    }

    public void setRecentlyLoginInfo(LoginInfo loginInfo) {
        // Passing null stores a null string, which SharedPreferences treats as removing the key,
        // so the getter then returns null.
        mPreferences.edit().putString(RECENTLY_LOGIN_INFO, loginInfo == null ? null : new Gson().toJson(loginInfo))
                .apply();
    }

    public String getRecentlyLoginedThirdPlatform() {
        return mPreferences.getString(RECENTLY_LOGINED_THIRD_PLATFORM, null);
    }

    public void setRecentlyLoginedThirdPlatform(String platform) {
        // A null platform removes the key in the same way.
        mPreferences.edit().putString(RECENTLY_LOGINED_THIRD_PLATFORM, platform).apply();
    }

    public boolean isOrgAccountOriginPassword() {
        return mPreferences.getBoolean(ORG_ACCOUNT_ORIGIN_PASSWORD, false);
    }

    public void setOrgAccountOriginPassword(boolean originPassword) {
        mPreferences.edit().putBoolean(ORG_ACCOUNT_ORIGIN_PASSWORD, originPassword).apply();
    }

    public boolean isOrgBindPersonAccount() {
        return mPreferences.getBoolean(ORG_BIND_PERSON_ACCOUNT, false);
    }

    public void setOrgBindPersonAccount(boolean bind) {
        mPreferences.edit().putBoolean(ORG_BIND_PERSON_ACCOUNT, bind).apply();
    }

    public boolean isPersonAccountBindMobile() {
        return mPreferences.getBoolean(PERSON_ACCOUNT_BIND_MOBILE, false);
    }

    public void setPersonAccountBindMobile(boolean bind) {
        mPreferences.edit().putBoolean(PERSON_ACCOUNT_BIND_MOBILE, bind).apply();
    }

    /** Forgets what belongs to the logged-in session; the agreement and the last account stay. */
    public void clearWhenLogout() {
        // All removals go through one editor and one apply, so they are written together. The
        // agreement update time, auto login and last third-party platform also stay.
        mPreferences.edit().remove(COMPLETED_CHECK_PROCESS).remove(ORG_ACCOUNT_ORIGIN_PASSWORD)
                .remove(ORG_BIND_PERSON_ACCOUNT).remove(PERSON_ACCOUNT_BIND_MOBILE).apply();
    }
}
