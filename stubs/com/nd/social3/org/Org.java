// Stand-in for the org SDK: the org info of users, refreshed from the org service (none here).
package com.nd.social3.org;

import com.nd.smartcan.frame.exception.DaoException;

public final class Org {
    private static final Org INSTANCE = new Org();

    private Org() {
    }

    public static Org getIOrgManager() {
        return INSTANCE;
    }

    /** There is no org service here: nothing is refreshed. */
    public void getUserInfoFromNet(long uid) throws OrgException, DaoException {
    }
}
