// Stand-in for the sign-in service's account SDK: a login with a non-empty account and password (or a
// non-empty SMS/e-mail code, UC key or token) becomes the current user; logout clears it. Accounts are kept
// in memory; the agreement, and an account's state on the service (locked for some seconds, or asked for an
// image code at login), are read from the UC host (the REST stand-in) when published there.
package com.nd.uc.account;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.Agreement;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Institution;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NdUc {
    private static final AuthenticationManager AUTHENTICATION = new AuthenticationManager();
    private static final AccountManager ACCOUNT = new AccountManager();
    private static final SessionManager SESSION = new SessionManager();
    private static final OrgManager ORG = new OrgManager();
    private static final OtherManager OTHER = new OtherManager();

    /** Accounts seen by this stand-in, by account type and login name. */
    static final Map<String, AccountUser> ACCOUNTS = new LinkedHashMap<>();
    private static long nextUid = 10000;

    private NdUc() {
    }

    public static AuthenticationManager getIAuthenticationManager() {
        return AUTHENTICATION;
    }

    public static AccountManager getIAccountManager() {
        return ACCOUNT;
    }

    public static SessionManager getISessionManager() {
        return SESSION;
    }

    public static OrgManager getIOrgManager() {
        return ORG;
    }

    public static OtherManager getIOtherManager() {
        return OTHER;
    }

    static void require(String value, String code) throws NdUcSdkException {
        if (value == null || value.trim().isEmpty()) {
            throw new NdUcSdkException(code, code);
        }
    }

    static String param(Map<String, Object> params, String key) {
        Object value = params == null ? null : params.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The account of that type and name, made on its first use. */
    static synchronized AccountUser account(String accountType, String loginName, String orgCode) {
        String key = accountType + "/" + (orgCode == null ? "" : orgCode) + "/" + loginName;
        AccountUser user = ACCOUNTS.get(key);
        if (user == null) {
            user = new AccountUser(nextUid++, accountType, loginName, orgCode);
            ACCOUNTS.put(key, user);
        }
        return user;
    }

    static synchronized AccountUser accountById(long uid) {
        for (AccountUser user : ACCOUNTS.values()) {
            if (user.getCurrentUserId() == uid) {
                return user;
            }
        }
        return null;
    }

    /** The JSON document of that name under the UC host's path, or null when none is published. */
    static JSONObject ucDocument(String name) throws Exception {
        String base = UCManager.getInstance().getBaseUrl();
        if (base == null || base.isEmpty()) {
            return null;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(
                (base.endsWith("/") ? base : base + "/") + name).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        if (connection.getResponseCode() != 200) {
            return null;
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new JSONObject(out.toString("UTF-8"));
    }

    /**
     * The account's state on the service (account_states/<login name>[@<org code>]): suspended_seconds,
     * identify_code_required; null when none is published or the REST stand-in is not in use.
     */
    static JSONObject accountState(String key) {
        if (System.getProperty(ConfigManager.REST_HOST_PROPERTY) == null) {
            return null;
        }
        try {
            return ucDocument("account_states/" + key);
        } catch (Exception e) {
            return null;
        }
    }

    public static final class AuthenticationManager {
        private AccountUser personUser;
        private AccountUser orgUser;
        private AccountUser currentUser;

        public synchronized ICurrentUser getCurrentUser() {
            return currentUser;
        }

        public synchronized ICurrentUser getOrgUser() {
            return orgUser;
        }

        public synchronized ICurrentUser getPersonUser() {
            return personUser;
        }

        /** Makes the user current; org and person accounts are held side by side. */
        public synchronized void setCurrentUser(AccountUser user) {
            if (user == null) {
                personUser = orgUser = currentUser = null;
            } else {
                if ("org".equals(user.getAccountType())) {
                    orgUser = user;
                } else {
                    personUser = user;
                }
                currentUser = user;
            }
            UCManager.getInstance().onCurrentUserChanged();
        }

        public void login(String loginName, String password, String identifyCode, Map<String, Object> otherParams)
                throws NdUcSdkException {
            require(loginName, "UC/ACCOUNT_NOT_EXIST");
            require(password, "UC/PASSWORD_NOT_CORRECT");
            String orgCode = param(otherParams, OtherParamsBuilder.ORG_CODE);
            JSONObject state = accountState(orgCode == null || orgCode.isEmpty()
                    ? loginName : loginName + "@" + orgCode);
            if (state != null && state.optLong("suspended_seconds") > 0) {
                throw new NdUcSdkException("UC/ACCOUNT_LOCKED", "the account is locked");
            }
            if (state != null && state.optBoolean("identify_code_required")
                    && (identifyCode == null || identifyCode.trim().isEmpty())) {
                throw new NdUcSdkException("UC/IDENTIFY_CODE_REQUIRED", "an image code is required");
            }
            boolean org = "org".equals(param(otherParams, OtherParamsBuilder.ACCOUNT_TYPE))
                    || (orgCode != null && !orgCode.isEmpty())
                    || "org_user_code".equals(param(otherParams, OtherParamsBuilder.LOGIN_NAME_TYPE));
            AccountUser user = account(org ? "org" : "person", loginName, orgCode);
            user.setMobileRegion(param(otherParams, OtherParamsBuilder.COUNTRY_CODE));
            setCurrentUser(user);
        }

        public void smsLogin(String mobile, String smsCode, Map<String, Object> otherParams) throws NdUcSdkException {
            require(mobile, "UC/ACCOUNT_NOT_EXIST");
            require(smsCode, "UC/SMS_INVALID");
            AccountUser user = account("person", mobile, null);
            user.setMobile(mobile);
            setCurrentUser(user);
        }

        public void emailCodeLogin(String email, String code, Map<String, Object> otherParams) throws NdUcSdkException {
            require(email, "UC/ACCOUNT_NOT_EXIST");
            require(code, "UC/EMAIL_CODE_INVALID");
            AccountUser user = account("person", email, null);
            user.setEmail(email);
            setCurrentUser(user);
        }

        public void loginWithUcKey(String ucKey) throws NdUcSdkException {
            require(ucKey, "UC/KEY_INVALID");
            setCurrentUser(account("org", ucKey, null));
        }

        public void tokenLoginWithValidToken(String mac, String nonce, String accessToken, String host,
                                             String requestUri, String httpMethod) throws NdUcSdkException {
            require(accessToken, "UC/AUTH_TOKEN_INVALID");
            require(mac, "UC/AUTH_TOKEN_INVALID");
            setCurrentUser(account("org", accessToken, null));
        }

        public void boundByOrgAccount(String orgUserCode, String orgCode, String password, String identifyCode)
                throws NdUcSdkException {
            require(orgUserCode, "UC/ACCOUNT_NOT_EXIST");
            require(password, "UC/PASSWORD_NOT_CORRECT");
            AccountUser person;
            synchronized (this) {
                person = personUser;
            }
            if (person == null) {
                throw new NdUcSdkException("UC/AUTH_INVALID_TOKEN", "no person account is logged in");
            }
            AccountUser org = account("org", orgUserCode, orgCode);
            person.bindOrgUser(org, 1);
            setCurrentUser(org);
        }

        /** Mode 1: person to one of its org users; mode 2: org back to its person account. */
        public void exchangeToken(int mode, long accountId, String password, long userId, String identifyCode)
                throws NdUcSdkException {
            if (mode == 1) {
                AccountUser org = accountById(userId);
                if (org == null) {
                    throw new NdUcSdkException("UC/USER_NOT_EXIST", "no such org user");
                }
                setCurrentUser(org);
            } else {
                AccountUser person = accountById(accountId);
                if (person == null) {
                    throw new NdUcSdkException("UC/ACCOUNT_NOT_EXIST", "no such person account");
                }
                require(password, "UC/PASSWORD_NOT_CORRECT");
                setCurrentUser(person);
            }
        }

        public void joinOrg(long orgId, long nodeId) throws NdUcSdkException {
            AccountUser person;
            synchronized (this) {
                person = personUser;
            }
            if (person == null) {
                throw new NdUcSdkException("UC/AUTH_INVALID_TOKEN", "no person account is logged in");
            }
            AccountUser org = account("org", person.getLoginName(), String.valueOf(orgId));
            org.setOrgId(orgId);
            person.bindOrgUser(org, 2);
            setCurrentUser(org);
        }

        public ApplicationItem modifyApplyingInfo(long orgId, long nodeId, Map<String, Object> otherParams)
                throws NdUcSdkException {
            AccountUser person;
            synchronized (this) {
                person = personUser;
            }
            if (person == null) {
                throw new NdUcSdkException("UC/AUTH_INVALID_TOKEN", "no person account is logged in");
            }
            return person.apply(orgId, param(otherParams, OtherParamsBuilder.REAL_NAME));
        }

        public void registerByMobile(String mobile, String password, String code, Map<String, Object> otherParams)
                throws NdUcSdkException {
            require(mobile, "UC/MOBILE_INVALID");
            require(code, "UC/SMS_INVALID");
            require(password, "UC/PASSWORD_INVALID");
            AccountUser user = account("person", mobile, null);
            user.setMobile(mobile);
            setCurrentUser(user);
        }

        public void registerByEmail(String email, String password, String code, Map<String, Object> otherParams)
                throws NdUcSdkException {
            require(email, "UC/EMAIL_INVALID");
            require(code, "UC/EMAIL_CODE_INVALID");
            require(password, "UC/PASSWORD_INVALID");
            AccountUser user = account("person", email, null);
            user.setEmail(email);
            setCurrentUser(user);
        }

        public void logout() throws NdUcSdkException {
            setCurrentUser(null);
        }
    }

    public static final class AccountManager {
        /** The seconds the account stays locked (its state on the UC host), 0 when it isn't. */
        public long getAccountSuspendedTime(String loginName) throws NdUcSdkException {
            require(loginName, "UC/ACCOUNT_NOT_EXIST");
            JSONObject state = accountState(loginName);
            return state == null ? 0L : state.optLong("suspended_seconds");
        }

        public User getAccountPublicInfo(String loginName, Map<String, Object> otherParams) throws NdUcSdkException {
            require(loginName, "UC/ACCOUNT_NOT_EXIST");
            String orgCode = param(otherParams, OtherParamsBuilder.ORG_CODE);
            return account(orgCode == null ? "person" : "org", loginName, orgCode).getUser();
        }

        /** One entry per credential: whether an account seen here has it as its login name (with or without region code). */
        public List<AccountPublicInfo> getAccountPublicInfosByLoginCredentials(List<String> loginCredentials)
                throws NdUcSdkException {
            List<AccountPublicInfo> list = new ArrayList<>();
            if (loginCredentials == null) {
                return list;
            }
            synchronized (NdUc.class) {
                for (String credential : loginCredentials) {
                    AccountUser found = null;
                    for (AccountUser user : ACCOUNTS.values()) {
                        String name = user.getLoginName();
                        if (credential != null && name != null
                                && (credential.equals(name) || credential.endsWith(name) && credential.startsWith("+"))) {
                            found = user;
                            break;
                        }
                    }
                    list.add(found == null ? new AccountPublicInfo(0L, null, false)
                            : new AccountPublicInfo(found.getCurrentUserId(), found.getAccountType(), true));
                }
            }
            return list;
        }

        /** Whether the value is the mobile (type 1) or else the e-mail of the org account kept here. */
        public boolean checkOrgUserCodeMatchMobileOrEmail(String orgUserCode, String orgCode, int type, String value,
                                                          Map<String, Object> otherParams) throws NdUcSdkException {
            require(orgUserCode, "UC/ACCOUNT_NOT_EXIST");
            require(value, type == 1 ? "UC/MOBILE_INVALID" : "UC/EMAIL_INVALID");
            CurrentUserInfo info = account("org", orgUserCode, orgCode).getCurrentUserInfo();
            return value.equals(type == 1 ? info.getMobile() : info.getEmail());
        }

        public void resetPasswordByMobile(String mobile, String smsCode, String password, Map<String, Object> otherParams)
                throws NdUcSdkException {
            require(mobile, "UC/MOBILE_INVALID");
            require(smsCode, "UC/SMS_INVALID");
            require(password, "UC/PASSWORD_INVALID");
            account("person", mobile, null).setPassword(password);
        }

        public void resetPasswordByEmail(String email, String emailCode, String password) throws NdUcSdkException {
            require(email, "UC/EMAIL_INVALID");
            require(emailCode, "UC/EMAIL_CODE_INVALID");
            require(password, "UC/PASSWORD_INVALID");
            account("person", email, null).setPassword(password);
        }

        public void resetOrgAccountPasswordByEmail(String orgUserCode, String orgCode, String email, String emailCode,
                                                   String password, Map<String, Object> otherParams)
                throws NdUcSdkException {
            require(email, "UC/EMAIL_INVALID");
            require(emailCode, "UC/EMAIL_CODE_INVALID");
            require(password, "UC/PASSWORD_INVALID");
            account("org", orgUserCode, orgCode).setPassword(password);
        }

        public void resetOrgAccountPasswordByMobile(String orgUserCode, String orgCode, String mobile, String smsCode,
                                                    String password, Map<String, Object> otherParams)
                throws NdUcSdkException {
            require(mobile, "UC/MOBILE_INVALID");
            require(smsCode, "UC/SMS_INVALID");
            require(password, "UC/PASSWORD_INVALID");
            account("org", orgUserCode, orgCode).setPassword(password);
        }
    }

    public static final class SessionManager {
        /** Codes are not sent anywhere; any non-empty code is accepted later. */
        public void sendSmsCode(int opType, String mobile, String identifyCode, Map<String, Object> otherParams)
                throws NdUcSdkException {
            require(mobile, "UC/MOBILE_INVALID");
        }

        public void sendEmailCode(int opType, String email, String identifyCode) throws NdUcSdkException {
            require(email, "UC/EMAIL_INVALID");
        }

        public void checkSmsCode(String mobile, String smsCode, int opType, Map<String, Object> otherParams)
                throws NdUcSdkException {
            require(mobile, "UC/MOBILE_INVALID");
            require(smsCode, "UC/SMS_INVALID");
        }

        public void checkEmailCode(String email, String emailCode, int opType, Map<String, Object> otherParams)
                throws NdUcSdkException {
            require(email, "UC/EMAIL_INVALID");
            require(emailCode, "UC/EMAIL_CODE_INVALID");
        }
    }

    public static final class OrgManager {
        /** One org for each code asked for; its id is made from the code. */
        public List<Org> getOrgPublicInfos(String key, List<String> values) throws NdUcSdkException {
            List<Org> orgs = new ArrayList<>();
            for (String value : values) {
                require(value, "UC/ORG_NOT_EXIST");
                orgs.add(new Org(Math.abs((long) value.hashCode()), value, value));
            }
            return orgs;
        }

        public Institution getInstitutionInfo(String appId) throws NdUcSdkException {
            return new Institution(0L);
        }
    }

    public static final class OtherManager {
        /** The agreement published on the UC host as {base}agreement (JSON), or null when there is none. */
        public Agreement getAgreement(String language, Map<String, Object> otherParams, int offset, int limit)
                throws NdUcSdkException {
            try {
                JSONObject json = ucDocument("agreement");
                if (json == null) {
                    return null;
                }
                List<Agreement.Item> items = new ArrayList<>();
                JSONArray array = json.optJSONArray("items");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    items.add(new Agreement.Item(item.optString("name"), item.optString("url")));
                }
                return new Agreement(json.optLong("update_time"), json.optString("protocol_content"),
                        Collections.unmodifiableList(items));
            } catch (Exception e) {
                throw new NdUcSdkException("UC/NETWORK_ERROR", e.getMessage());
            }
        }
    }
}
