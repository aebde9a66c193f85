/*
 * Completes a third-party login. The payload must carry non-empty strings for the open id, app id,
 * source platform and third-party access token. These are passed to UCManager.loginThirdPlatform
 * together with the org name and node id from config. Each callback outcome becomes an
 * exchange_thirdparty_token_done event whose result key is true on success, or false with an
 * exception text. NdUcExchangeThirdpartyTokenDoneEvent then handles that event. Invalid or null
 * input is only logged, and the method always returns null.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.core.restful.LogHandler;

/**
 * 第三方登录完成的事件
 */
public class NdUcThirdpartyLoginFinishEvent implements NdUcEvent {
    private static final String EVENT = "thirdparty_login_finish";
    private static final String TAG = "NdUcThirdpartyLoginFinishEvent";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String bizId, MapScriptable scriptable) {
        // A null payload is logged and ignored, and no done event is triggered.
        if (scriptable != null) {
            // The values are read as Object because the payload may hold any type; each must be a
            // non-empty String to pass the check below.
            Object oOpenId = scriptable.get("open_id");
            Object oAppId = scriptable.get("app_id");
            Object oSourcePlat = scriptable.get("source_plat");
            Object oThirdAccessToken = scriptable.get("third_access_token");
            // 验证入参正确性
            if (oOpenId instanceof String && !TextUtils.isEmpty(oOpenId.toString())
                && oAppId instanceof String && !TextUtils.isEmpty(oAppId.toString())
                && oSourcePlat instanceof String && !TextUtils.isEmpty(oSourcePlat.toString())
                && oThirdAccessToken instanceof String && !TextUtils.isEmpty(oThirdAccessToken.toString())) {

                // 获取组织名
                String orgName = UcComponentUtils.getPropertyOrgName();
                // Falls back to the virtual org name when no org name is configured.
                if (TextUtils.isEmpty(orgName)) {
                    orgName = UcComponentUtils.getPropertyVOrgName();
                }
                // 获取组织id
                long nodeId = StringUtils.parseStringToLong(UcComponentUtils.getProperty("org_node_id", ""), -1);
                // Captured for the callbacks, which can run after doEvent has returned.
                final Context ctx = context;
                UCManager.getInstance().loginThirdPlatform(orgName, nodeId, oOpenId.toString(), oAppId.toString(),
                        oSourcePlat.toString(), oThirdAccessToken.toString(), new LoginCallback() {
                    @Override
                    public void onSuccess(CurrentUser currentUser) {
                        LogHandler.i(TAG, "third login success");
                        MapScriptable table = new MapScriptable();
                        // Read by the token-done handler, which runs afterLogin only when this is
                        // true and a take-over URL is configured.
                        table.put("result", true);
                        // 跳登录成功页（可能有组织信息）
                        table.put("goPage", "cmp://com.nd.sdp.component.nduccomponent/third_login_success");
                        // The goPage entry travels in the table, but the token-done handler shown
                        // here reads only result.
                        AppFactory.instance().triggerEvent(ctx, "exchange_thirdparty_token_done", table);
                        // The analytics login event is sent only on success, after the done event,
                        // and is tagged with the source platform.
                        EventAnalyzeUtil.sendLoginEvent(ctx, oSourcePlat.toString());
                    }

                    @Override
                    public void onCanceled() {
                        LogHandler.i(TAG, "third login canceled");
                        MapScriptable table = new MapScriptable();
                        table.put("result", false);
                        // A cancel and a failure both send result false; only the exception text
                        // tells them apart.
                        table.put("exception", "canceled");
                        AppFactory.instance().triggerEvent(ctx, "exchange_thirdparty_token_done", table);
                    }

                    @Override
                    public void onFailed(AccountException e) {
                        LogHandler.i(TAG, "third login failed");
                        MapScriptable table = new MapScriptable();
                        table.put("result", false);
                        // The text joins a fixed prefix with the account error info.
                        table.put("exception", "ResourceException : " + e.getErrorInfo());
                        AppFactory.instance().triggerEvent(ctx, "exchange_thirdparty_token_done", table);
                    }
                });
            } else {
                // Reached when any of the four values is missing, not a String, or empty; nothing
                // else happens.
                LogHandler.e(TAG, "参数类型异常或内容为空，无法获取业务方第三方登录信息");
            }
        } else {
            LogHandler.e(TAG, "thirdparty_login_finish param is null!!!");
        }
        return null;
    }
}
