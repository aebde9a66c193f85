/*
 * Logs in with a uc key taken from the event payload. The SDK call runs on the shared network
 * executor. On that thread the handler then sends the generic login event if a user is now set,
 * followed by a result event carrying true, or false when the SDK throws. The caller gets null at
 * once, and the outcome arrives only through the result event.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

public class NdUcKeyLoginEvent implements NdUcEvent {
    private final static String TAG = "NdUcKeyLoginEvent";
    private static final String EVENT = "uc_key_login";
    private static final String EVENT_UC_KEY_LOGIN_RESULT = "uc_key_login_result";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String bizId, final MapScriptable scriptable) {
        // Read before the executor runs, so the worker uses the value present when the event
        // fired.
        final String uckey = String.valueOf(scriptable.get("uckey"));
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NdUc.getIAuthenticationManager().loginWithUcKey(uckey);
                    // A user id of 0 means no org user is present, so no login event is sent, even
                    // though the result event still reports true.
                    if (0 != getCurrentUserId()) {
                        UcComponentUtils.sendLoginEvent(context);
                    }
                    sendUcKeyLoginResultEvent(context, true);
                } catch (NdUcSdkException e) {
                    sendUcKeyLoginResultEvent(context, false);
                }
            }
        });
        return null;
    }

    /**
     * Returns 0 when there is no org user; each call asks the authentication manager twice, once
     * for the null check and once for the id.
     */
    private long getCurrentUserId() {
        return NdUc.getIAuthenticationManager().getOrgUser() == null ? 0 : NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserId();
    }

    private static void sendUcKeyLoginResultEvent(Context context, boolean result) {
        Logger.i(TAG, "sendUcKeyLoginResultEvent");
        MapScriptable table = new MapScriptable();
        // Listeners of the result event read the outcome from the result key.
        table.put("result", result);
        AppFactory.instance().getIApfEvent().triggerEventSync(context, EVENT_UC_KEY_LOGIN_RESULT, table);
    }
}
