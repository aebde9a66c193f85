package com.nd.schoollife.bussiness;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Users of the forum, looked up through the user centre.
 */
public class UserRepository {

    /** The user with this uid, or null when the user centre does not know it. */
    public static User getUserById(long uid) {
        try {
            return UCManager.getInstance().getUserById(uid, null);
        } catch (DaoException e) {
            return null;
        }
    }
}
