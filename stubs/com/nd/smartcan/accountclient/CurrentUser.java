// Stand-in for the sign-in service's older client SDK: the logged-in user, as the older SDK shows it.
package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.uc.account.interfaces.ICurrentUser;

public class CurrentUser {
    private final ICurrentUser account;
    private final MacToken macToken;

    CurrentUser(ICurrentUser account) {
        this.account = account;
        macToken = new MacToken(Long.toHexString(account.getCurrentUserId()) + "-token",
                Long.toHexString(account.getCurrentUserId() * 31) + "-key");
    }

    public User getUser() {
        com.nd.uc.account.bean.User user = account.getUser();
        return new User(user.getUid(), user.getNickName(), user.getOrgUserCode());
    }

    public long getUid() {
        return account.getCurrentUserId();
    }

    public long getUserId() {
        return account.getCurrentUserId();
    }

    /** The user's profile with its extra fields. */
    public User getUserInfo() throws AccountException {
        return getUser();
    }

    /** The user's profile; {@code refresh} asks for fresh data, which the stand-in always has. */
    public User getUserInfo(boolean refresh) throws AccountException {
        return getUser();
    }

    public MacToken getMacToken() {
        return macToken;
    }

    /** The token pair that signs the user's requests. */
    public static class MacToken {
        private final String accessToken;
        private final String macKey;

        MacToken(String accessToken, String macKey) {
            this.accessToken = accessToken;
            this.macKey = macKey;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getMacKey() {
            return macKey;
        }
    }
}
