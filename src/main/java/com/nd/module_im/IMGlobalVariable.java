package com.nd.module_im;

import com.nd.smartcan.accountclient.UCManager;

/**
 * Who uses IM now.
 */
public final class IMGlobalVariable {
    private IMGlobalVariable() {
    }

    /** The current user's URI (the user-centre id); "0" when nobody is logged in. */
    public static String getCurrentUri() {
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }
}
