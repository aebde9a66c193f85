// Stand-in for the org service's user lookups: a user info is made from the UC user of that uid.
package com.nd.social3.org;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

public class IOrgManager {
    public UserInfo getUserInfo(long uid) throws DaoException {
        User user = UCManager.getInstance().getUserById(uid, null);
        return new UserInfo(uid, user.getNickName(), user.getNickName());
    }
}
