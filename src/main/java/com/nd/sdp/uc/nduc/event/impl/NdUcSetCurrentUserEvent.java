/*
 * Switches the current account to the user id in the event payload. A valid id that differs from
 * the current one is applied on the network executor. That is followed by a logout event and a
 * result event carrying true. Any other input, or an AccountException, yields a result event
 * carrying false.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

public class NdUcSetCurrentUserEvent implements NdUcEvent {
    private final static String TAG = "NdUcSetCurrentUserEvent";
    private static final String EVENT = "uc_set_current_user";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String bizId, MapScriptable scriptable) {
        // Anything that does not parse as a number falls back to 0; for example "abc" gives 0 and
        // then fails the check below.
        final long uid = StringUtils.parseStringToLong(String.valueOf(scriptable.get("uid")), 0);
        // Ids below 1 and the id already current are rejected synchronously; for example, with
        // current user 42 and payload uid 42, a false result is sent and nothing is switched.
        if (uid >= 1 && UCManager.getInstance().getCurrentUserId() != uid) {
            ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        UCManager.getInstance().setCurrentUser(uid);
                        // 发布注销事件
                        UcComponentUtils.sendLogoutEvent(context, true);
                        UcComponentUtils.sendSetCurrentUserResultEvent(context, true);
                    } catch (AccountException e) {
                        Logger.e(TAG, "doEventUcSetCurrentUser:" + e.getMessage());
                        UcComponentUtils.sendSetCurrentUserResultEvent(context, false);
                    }
                }
            });
        } else {
            UcComponentUtils.sendSetCurrentUserResultEvent(context, false);
        }
        // Logged on the caller's thread, usually before the background switch has finished.
        Logger.d(TAG, "end doEventUcSetCurrentUser");
        return null;
    }

}
