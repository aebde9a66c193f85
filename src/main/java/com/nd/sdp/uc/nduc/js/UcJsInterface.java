package com.nd.sdp.uc.nduc.js;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The user centre's module for the H5 pages: the id of the current user, and whether one is logged in.
 */
public class UcJsInterface {
    public static final String NAME = "uc";

    public String getName() {
        return NAME;
    }

    public long getCurrentUserId() {
        return UCManager.getInstance().getCurrentUserId();
    }

    public boolean isLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }
}
