// Stand-in for the sign-in service's older client SDK: the current user is the one the account SDK (com.nd.uc.account.NdUc) holds: a login with a
// non-empty account and password (or a non-empty SMS code or token) becomes the current user; logout clears it.
package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.accountclient.model.Captcha;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.interfaces.ICurrentUser;

import org.json.JSONObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UCManager {
    private static final UCManager INSTANCE = new UCManager();

    private UCManagerConfiguration configuration;
    private final Map<String, OnInvalidTokenListener> invalidTokenListeners = new LinkedHashMap<>();
    private final Map<String, String> captchas = new LinkedHashMap<>();
    private CurrentUser currentUser;
    private String baseUrl;
    private String csSessionUrl;
    private String csAvatarInstance;
    private String captchaBaseUrl;
    private String orgName;
    private boolean guestMode;

    public static UCManager getInstance() {
        return INSTANCE;
    }

    public void init(UCManagerConfiguration configuration) {
        this.configuration = configuration;
    }

    public UCManagerConfiguration getConfiguration() {
        return configuration;
    }

    /** Called by the account SDK whenever its current user changes. */
    public synchronized void onCurrentUserChanged() {
        ICurrentUser user = NdUc.getIAuthenticationManager().getCurrentUser();
        currentUser = user == null ? null : new CurrentUser(user);
    }

    public synchronized CurrentUser getCurrentUser() {
        return currentUser;
    }

    /** The current user's id, or 0 when nobody is logged in. */
    public synchronized long getCurrentUserId() {
        return currentUser == null ? 0L : currentUser.getUser().getUid();
    }

    public synchronized boolean isGuest() {
        return guestMode && currentUser == null;
    }

    public void setGuestMode(boolean guestMode) {
        this.guestMode = guestMode;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setCSSessionUrl(String csSessionUrl) {
        this.csSessionUrl = csSessionUrl;
    }

    public void setCSAvatarInstance(String csAvatarInstance) {
        this.csAvatarInstance = csAvatarInstance;
    }

    public void setCaptchaBaseUrl(String captchaBaseUrl) {
        this.captchaBaseUrl = captchaBaseUrl;
    }

    public String getCaptchaBaseUrl() {
        return captchaBaseUrl;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * The current user's MAC signature of a request as JSON with "access_token", "nonce" and "mac" (the
     * callers turn it into the authorization header), or null when nobody is logged in. The mac is the
     * Base64 HMAC-SHA256, keyed with the user's mac key, of nonce, method, path and host, one a line.
     */
    public String getMACContent(IRequestDelegate request, boolean isRetry) {
        CurrentUser user = getCurrentUser();
        if (user == null) {
            return null;
        }
        CurrentUser.MacToken token = user.getMacToken();
        String nonce = System.currentTimeMillis() + ":" + UUID.randomUUID().toString().substring(0, 8);
        String[] methods = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};
        int method = request.getMethod();
        String signed = nonce + "\n" + (method >= 0 && method < methods.length ? methods[method] : "GET") + "\n"
                + request.getURI() + "\n" + request.getHost() + "\n";
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(token.getMacKey().getBytes("UTF-8"), "HmacSHA256"));
            JSONObject json = new JSONObject();
            json.put("access_token", token.getAccessToken());
            json.put("nonce", nonce);
            json.put("mac", Base64.getEncoder().encodeToString(hmac.doFinal(signed.getBytes("UTF-8"))));
            return json.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The avatar address of a user on the content service, or null when none is set up. */
    public String getAvatarWithUid(long uid, String realm, int size) {
        if (csSessionUrl == null || csSessionUrl.isEmpty()) {
            return null;
        }
        return csSessionUrl + (csSessionUrl.endsWith("/") ? "" : "/") + "avatar/" + uid + "/" + uid + ".jpg?size="
                + size;
    }

    /** A user this stand-in knows, or null. */
    public User getUserById(long uid, String realm) throws DaoException {
        CurrentUser user = getCurrentUser();
        if (user != null && user.getUser().getUid() == uid) {
            return user.getUser();
        }
        return null;
    }

    public boolean updateServerTime() throws AccountException {
        return true;
    }

    /** The token of a logged-in user stays valid here. */
    public boolean refreshToken() throws AccountException {
        return getCurrentUser() != null;
    }

    public synchronized void registerInvalidTokenListener(String tag, OnInvalidTokenListener listener) {
        invalidTokenListeners.put(tag, listener);
    }

    public synchronized void unregisterInvalidTokenListener(OnInvalidTokenListener listener) {
        invalidTokenListeners.values().remove(listener);
    }

    /** Tells the listeners that the server refused the current token, as the SDK does on a 401. */
    public void notifyInvalidToken() {
        OnInvalidTokenListener[] listeners;
        synchronized (this) {
            listeners = invalidTokenListeners.values().toArray(new OnInvalidTokenListener[0]);
        }
        for (OnInvalidTokenListener listener : listeners) {
            listener.onInvalidToken();
        }
    }

    public void logoutForce() {
        try {
            NdUc.getIAuthenticationManager().logout();
        } catch (NdUcSdkException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Switches to a user already logged in through the account SDK. */
    public void setCurrentUser(long uid) throws AccountException {
        try {
            NdUc.getIAuthenticationManager().exchangeToken(1, 0L, "", uid, "");
        } catch (NdUcSdkException e) {
            throw new AccountException(e.getErrorCode(), e.getMessage());
        }
    }

    private static void finish(LoginCallback callback, NdUcSdkException e) {
        if (e == null) {
            callback.onSuccess(getInstance().getCurrentUser());
        } else {
            callback.onFailed(new AccountException(e.getErrorCode(), e.getMessage()));
        }
    }

    public void smsLogin(String mobile, String smsCode, String org, LoginCallback callback) {
        NdUcSdkException error = null;
        try {
            NdUc.getIAuthenticationManager().smsLogin(mobile, smsCode, null);
        } catch (NdUcSdkException e) {
            error = e;
        }
        finish(callback, error);
    }

    public void tokenLogin(String loginToken, LoginCallback callback) {
        NdUcSdkException error = null;
        try {
            NdUc.getIAuthenticationManager().tokenLoginWithValidToken(loginToken, null, loginToken, null, null, null);
        } catch (NdUcSdkException e) {
            error = e;
        }
        finish(callback, error);
    }

    /** A third-party login handed in by a caller: a non-empty open id and access token become the current user. */
    public void loginThirdPlatform(String orgName, long nodeId, String openId, String appId, String sourcePlat,
                                   String thirdAccessToken, LoginCallback callback) {
        NdUcSdkException error = null;
        try {
            NdUc.getIAuthenticationManager().login(openId, thirdAccessToken, null,
                    OtherParamsBuilder.create().withLoginNameType(sourcePlat).build());
        } catch (NdUcSdkException e) {
            error = e;
        }
        finish(callback, error);
    }

    public void registerUserByMobile(String mobile, String password, String smsCode, String nickName,
                                     String realName, String org, String orgUserCode, long nodeId, String regionCode,
                                     String sessionId, String identifyCode)
            throws AccountException {
        try {
            NdUc.getIAuthenticationManager().registerByMobile(mobile, password, smsCode,
                    OtherParamsBuilder.create().withCountryCode(regionCode).build());
        } catch (NdUcSdkException e) {
            throw new AccountException(e.getErrorCode(), e.getMessage());
        }
    }

    /** A new image captcha; its answer is kept until checked. */
    public synchronized Captcha getCaptcha(String appId) throws ResourceException {
        String id = UUID.randomUUID().toString();
        String answer = Integer.toString(1000 + (int) (Math.random() * 9000));
        captchas.put(id, answer);
        return new Captcha(id, answer);
    }

    public synchronized void checkCaptcha(String appId, String captchaId, String code) throws ResourceException {
        if (code == null || code.trim().isEmpty()) {
            throw new ResourceException(new Status(400, "identify code is empty"),
                    new ExtraErrorInfo("UC/IDENTIFY_CODE_INVALID", "identify code is empty"));
        }
    }

    public SessionResult getSession(int sessionType) throws ResourceException {
        return new SessionResult(UUID.randomUUID().toString(), false);
    }

    /** Codes are not sent anywhere; any non-empty code is accepted at login. */
    public Map<String, Object> sendSMSCodeToUser(String mobile, String org, SMSOpType type, String regionCode,
                                                 String sessionId, String identifyCode, String captchaId)
            throws AccountException {
        if (mobile == null || mobile.trim().isEmpty()) {
            throw new AccountException("UC/MOBILE_INVALID", "mobile is empty");
        }
        return new LinkedHashMap<>();
    }
}
