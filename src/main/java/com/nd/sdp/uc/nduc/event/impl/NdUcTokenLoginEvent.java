/*
 * Logs in with a token taken from a script event parameter and reports the outcome through result
 * events rather than through the return value, which is always null. The current user id is read
 * before the login so the success callback can compare it with the user the login produced. A
 * switch between two signed-in users triggers a logout event and opens the login page. A login
 * from a state with no user also sends a login event.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class NdUcTokenLoginEvent implements NdUcEvent {

    private static final String EVENT = "uc_token_login";
    private static final String TAG = "NdUcTokenLoginEvent";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(Context context, String methodName, MapScriptable param) {
        // String.valueOf turns a missing token into the text "null" rather than a null reference.
        final String loginToken = String.valueOf(param.get("token"));
        // Read before tokenLogin so it holds the user as of the event; the checks in onSuccess
        // treat 0 as no prior user.
        final long uid = UCManager.getInstance().getCurrentUserId();
        UCManager.getInstance().tokenLogin(loginToken, new LoginCallback() {
            @Override
            public void onSuccess(CurrentUser currentUser) {
                // Example: a previous uid of 5 and a new user 7 give a logout event, the login
                // page, then a true result; a previous uid of 0 and a new user 7 give a true
                // result followed by a login event.
                if (uid > 0 && uid != currentUser.getUserId()) {
                    UcComponentUtils.sendLogoutEvent(context, true);
                    AppFactory.instance().getIApfPage()
                            .goPage(context, "cmp://com.nd.sdp.uc_component/login?event=uc_on_logout");
                }
                UcComponentUtils.sendTokenLoginResultEvent(context, true);
                if (uid == 0 && 0 != currentUser.getUserId()) {
                    UcComponentUtils.sendLoginEvent(context);
                }
            }

            @Override
            public void onCanceled() {
                UcComponentUtils.sendTokenLoginResultEvent(context, false);
            }

            @Override
            public void onFailed(AccountException exception) {
                UcComponentUtils.sendTokenLoginResultEvent(context, false);
            }
        });

        Logger.i(TAG, "end doEventUcTokenLogin");
        return null;
    }
}
