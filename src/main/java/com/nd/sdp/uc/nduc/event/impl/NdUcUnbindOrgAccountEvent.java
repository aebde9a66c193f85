/*
 * Handles a script event reporting that an organization account was unbound, and opens the
 * component's logout page when the unbound uid is the organization user currently signed in.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.uc.account.NdUc;

public class NdUcUnbindOrgAccountEvent implements NdUcEvent {

    private static final String EVENT = "uc_unbind_org_account_event";

    private static final String TAG = "NdUcUnbindOrgAccountEvent";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(Context context, String methodName, MapScriptable param) {
        // A missing uid becomes the text "null" here; 0L is passed as the fallback for text that
        // does not parse as a number.
        long uid = StringUtils.parseStringToLong(String.valueOf(param.get
                ("uid")), 0L);
        // Nothing happens when there is no organization user or when the ids differ.
        if (NdUc.getIAuthenticationManager().getOrgUser() != null &&
                uid == NdUc.getIAuthenticationManager().getOrgUser()
                        .getCurrentUserId()) {
            AppFactory.instance().getIApfPage()
                    .goPage(context, "cmp://com.nd.sdp.component" +
                            ".nduccomponent/logout");
        }
        return null;
    }
}
