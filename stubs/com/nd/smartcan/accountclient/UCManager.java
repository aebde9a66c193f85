// Stand-in for the UC account client: a login with a non-empty account and password becomes the
// current user, logout clears it; request MAC signatures are made with the session's MAC key.
package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.core.security.IRequestDelegate;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

public class UCManager {
    private static final UCManager INSTANCE = new UCManager();
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};
    private final SecureRandom random = new SecureRandom();
    private volatile CurrentUser currentUser;

    public static UCManager getInstance() {
        return INSTANCE;
    }

    /** Signs in: the account becomes the current user. A numeric account is taken as the uid. */
    public synchronized CurrentUser login(String account, String password) throws AccountException {
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            throw new AccountException("account and password are required");
        }
        long uid;
        try {
            uid = Long.parseLong(account);
        } catch (NumberFormatException e) {
            uid = account.hashCode() & 0x7fffffffL;
        }
        User user = new User(uid, account);
        MacToken token = new MacToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        currentUser = new CurrentUser(user, token);
        return currentUser;
    }

    public synchronized void logout() {
        currentUser = null;
    }

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    public long getCurrentUserId() {
        CurrentUser user = currentUser;
        return user == null ? 0L : user.getUserId();
    }

    public boolean isGuest() {
        return currentUser == null;
    }

    /**
     * The MAC signature of a request as JSON (access_token, nonce, mac), or null when no one is
     * signed in.
     */
    public String getMACContent(IRequestDelegate request, boolean isGuest) {
        CurrentUser user = currentUser;
        if (user == null) {
            return null;
        }
        String nonce = System.currentTimeMillis() + ":" + Long.toHexString(random.nextLong());
        int method = request.getMethod();
        String methodName = method >= 0 && method < METHODS.length ? METHODS[method] : "GET";
        String text = nonce + "\n" + methodName + "\n" + request.getURI() + "\n" + request.getHost() + "\n";
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(user.getMacToken().getMacKey().getBytes("UTF-8"), "HmacSHA256"));
            String mac = Base64.encodeToString(hmac.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
            JSONObject json = new JSONObject();
            json.put("access_token", user.getMacToken().getAccessToken());
            json.put("nonce", nonce);
            json.put("mac", mac);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
