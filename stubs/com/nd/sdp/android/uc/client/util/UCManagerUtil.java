// Stand-in for the UC client helper: the signed-in user's id as text ("0" when nobody is signed in),
// nick name and avatar address.
package com.nd.sdp.android.uc.client.util;

import com.nd.sdp.android.common.ui.avatar.urlfactory.UserAvatarUrlFactory;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

public final class UCManagerUtil {
    private UCManagerUtil() {
    }

    public static String getUserId() {
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }

    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }

    /** The signed-in user's nick name, or "" when nobody is signed in. */
    public static String getNickName() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        return user == null || user.getUser().getNickName() == null ? "" : user.getUser().getNickName();
    }

    /** The signed-in user's avatar address (from the avatar host), or "" when nobody is signed in. */
    public static String getUserAvatar() {
        if (!isUserLogin()) {
            return "";
        }
        return new UserAvatarUrlFactory().getUrl(UCManager.getInstance().getCurrentUserId(), 160);
    }
}
