// Stand-in for the UC account SDK: a login with a non-empty account and password becomes the
// current user (its uid is derived from the account), logout clears it; users seen are kept by uid.
package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UCManager {
    private static final UCManager INSTANCE = new UCManager();

    private final Map<Long, User> users = new ConcurrentHashMap<>();
    private volatile CurrentUser currentUser;

    public static UCManager getInstance() {
        return INSTANCE;
    }

    /** Signs in; an empty account or password is refused. */
    public CurrentUser login(String account, String password) throws AccountException {
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            throw new AccountException("account and password are required");
        }
        long uid;
        try {
            uid = Long.parseLong(account);
        } catch (NumberFormatException e) {
            uid = account.hashCode() & 0x7fffffffL;
        }
        User user = users.get(uid);
        if (user == null) {
            user = new User(uid, account);
            users.put(uid, user);
        }
        currentUser = new CurrentUser(user);
        return currentUser;
    }

    public void logout() {
        currentUser = null;
    }

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    /** The signed-in uid, or 0 when nobody is signed in. */
    public long getCurrentUserId() {
        CurrentUser user = currentUser;
        return user == null ? 0 : user.getUser().getUid();
    }

    public User getUserById(long uid, String orgName) throws DaoException {
        User user = users.get(uid);
        if (user == null) {
            throw new DaoException("user not found: " + uid);
        }
        return user;
    }

    public String getAvatarWithUid(long uid, String realm, int size) {
        return "avatar://" + uid + "?size=" + size;
    }
}
