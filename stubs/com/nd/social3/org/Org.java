// Stand-in for the org SDK: the org info of users, refreshed from the org service (none here).
package com.nd.social3.org;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

public final class Org {
    private static final Org INSTANCE = new Org();

    private Org() {
    }

    public static Org getIOrgManager() {
        return INSTANCE;
    }

    /** The org info of a user the sign-in stand-in knows (nick name as both names), or null. */
    public UserInfo getUserInfo(long uid) throws OrgException {
        try {
            User user = UCManager.getInstance().getUserById(uid, null);
            return user == null ? null : new UserInfo(uid, user.getNickName(), user.getNickName());
        } catch (DaoException e) {
            return null;
        }
    }

    /** There is no org service here: nothing is refreshed. */
    public void getUserInfoFromNet(long uid) throws OrgException {
    }
}
