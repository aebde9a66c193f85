// Stand-in for the UC SDK adapter: the signed-in user, from the sign-in stand-in.
package com.nd.uc.ucsdkadapter;

public final class UCManager {
    private static final UCManager INSTANCE = new UCManager();

    public static UCManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentUserId() {
        return com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUserId();
    }
}
