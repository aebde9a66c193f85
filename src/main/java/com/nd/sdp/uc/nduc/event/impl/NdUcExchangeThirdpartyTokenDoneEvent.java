/*
 * Reacts to the end of a third-party token exchange. When the login page config has a non-empty
 * Android take-over URL and the payload reports success, it runs the shared after-login step. In
 * every other case it does nothing, and it always returns null.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 接管登录，切换accessToken
 */
public class NdUcExchangeThirdpartyTokenDoneEvent implements NdUcEvent {
    private static final String EVENT = "exchange_thirdparty_token_done";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String bizId, MapScriptable scriptable) {
        IConfigBean configBean = UcComponentUtils.getLoginPageConfig();
        if (configBean != null) {
            String urlStr = configBean.getProperty("take_over_login_url_android", "");
            // Without a configured take-over URL the event is ignored, even when it reports
            // success.
            if (TextUtils.isEmpty(urlStr)) {
                return null;
            }
            if (scriptable != null) {
                // The value is read through its string form, so a Boolean true or the string
                // "TRUE" both count as success, while a missing key becomes "null" and so false.
                boolean result = Boolean.valueOf(String.valueOf(scriptable.get("result")));
                if (result) {
                    UcComponentUtils.afterLogin(context, null);
                }
            }
        }
        return null;
    }

}
