// Stand-in for the UC account SDK's signed-in user.
package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.User;

public class CurrentUser {
    private final User user;

    public CurrentUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
