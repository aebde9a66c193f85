package com.nd.sdp.uc.nduc.auth;

import com.nd.sdp.android.common.ui.avatar.urlfactory.UserAvatarUrlFactory;

/**
 * The avatar addresses the sign-in SDK hands out: a user's avatar on the content service.
 */
public class UCAvatarImpl {
    public String getAvatarUrl(long uid, int size) {
        return new UserAvatarUrlFactory().getUrl(uid, size);
    }
}
