// Stand-in for the e-learning configs' account helper: whether a user is signed in to the UC account.
package com.nd.hy.android.configs.data.base;

import com.nd.smartcan.accountclient.UCManager;

public final class UcManager {
    private UcManager() {
    }

    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }
}
