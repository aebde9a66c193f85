// Stand-in for the weibo component's helper: the signed-in user (through the sign-in stand-in) and the
// org parts of the cache keys.
package com.nd.weibo;

import com.nd.smartcan.accountclient.UCManager;

public final class WeiboHelper {
    private WeiboHelper() {
    }

    /** Whether nobody is signed in (the guest). */
    public static boolean isGuest() {
        return UCManager.getInstance().getCurrentUserId() == 0L;
    }

    public static long getCurrentUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    public static long getOrgId() {
        return 0L;
    }

    public static long getVorgId() {
        return 0L;
    }

    /** The org part of cache keys: org and virtual org of the current user. */
    public static String getCacheKeyPart() {
        return getOrgId() + "_" + getVorgId();
    }

    /** Whether the weibo component's avatar_click_disabled property turns avatar clicks off. */
    public static boolean isAvatarClickDisabled() {
        return WeiboComponent.PROPERTY_AVATAR_CLICK_DISABLED;
    }
}
