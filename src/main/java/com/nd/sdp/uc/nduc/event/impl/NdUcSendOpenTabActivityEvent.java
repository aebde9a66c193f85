/*
 * Shows the service agreement update dialog on the first open-tab-activity event in the process,
 * but only if a user is logged in.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.model.agreement.AMUpdate;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.uc.account.NdUc;

/**
 * 提示用户服务协议变更，广播打开全局TabActivity(冷启动)事件
 */
public class NdUcSendOpenTabActivityEvent implements NdUcEvent {
    private static final String EVENT = "event_send_open_tab_activity";
    /**
     * The field is public and static, so the once-only check is shared process-wide and can be
     * reset from outside.
     */
    public static boolean isFirst = true;

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(Context context, String bizId, MapScriptable scriptable) {
        if (isFirst) {
            if (NdUc.getIAuthenticationManager().getCurrentUser() != null) {
                new AMUpdate().showAgreementDialog();
            }
            // The flag is cleared even when no user was present, so later events do not show the
            // dialog unless it is reset.
            isFirst = false;
        }
        return null;
    }
}
