// Stand-in for the UC account client's signed-in user: the user and its session's MAC token.
package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.core.User;

public class CurrentUser {
    private final User user;
    private final MacToken macToken;

    public CurrentUser(User user, MacToken macToken) {
        this.user = user;
        this.macToken = macToken;
    }

    public User getUser() {
        return user;
    }

    public User getUserInfo() throws AccountException {
        return user;
    }

    public long getUserId() {
        return user.getUid();
    }

    public MacToken getMacToken() {
        return macToken;
    }
}
