package com.nd.module_im;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.LoginCallback;

/** What the IM tests share: the user signs in by SMS through the sign-in stand-in. */
public final class ImTestSupport {
    private ImTestSupport() {
    }

    public static void smsSignIn() {
        UCManager.getInstance().smsLogin("13800000000", "1234", null, new LoginCallback() {
            public void onSuccess(CurrentUser user) {
            }

            public void onFailed(AccountException e) {
                throw new AssertionError(e);
            }

            public void onCanceled() {
            }
        });
    }
}
