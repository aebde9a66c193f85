/*
 * Handles the "uc_start_page_login" event by reading a type, a follow-up command and a
 * forced-guest-login flag from the incoming map, then opening the login page. When type is 1 in
 * guest mode and the login page config enables guide login, it opens the guide page first. That
 * page gets a command that fires this same event again with type 0. When type is 1 outside guest
 * mode it does nothing. Any exception is logged, and the method always returns null.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 发起Uc登录页面登录事件
 */
public class NdUcStartPageLoginEvent implements NdUcEvent {
    private final static String TAG = "NdUcStartPageLoginEvent";

    /**
     * Returned by event() and also re-triggered by the guide-page command, so the second pass
     * comes back into doEvent.
     */
    private static final String EVENT = "uc_start_page_login";

    @Override
    public String event() {
        return EVENT;
    }

    /**
     * A null scriptable is allowed: type stays 0, the command is null and the force flag is false,
     * so the plain login path runs.
     */
    @Override
    public MapScriptable doEvent(final Context context, String bizId, final MapScriptable scriptable) {
        try {
            int type = 0;
            final ApfCommand apfCommand;
            boolean guestLoginForce = false;
            if (scriptable != null) {
                Object oType = scriptable.get("type");
                if (oType != null) {
                    // A non-numeric value such as "abc" throws NumberFormatException, which is
                    // caught below, so nothing is opened.
                    type = Integer.parseInt(oType.toString());
                }
                Object oCmd = scriptable.get("key_command");
                // instanceof is false for a missing key, so an absent or wrong-typed value leaves
                // the command null.
                if (oCmd instanceof ApfCommand) {
                    apfCommand = (ApfCommand) oCmd;
                } else {
                    apfCommand = null;
                }

                Object oGuestLoginForce = scriptable.get("guest_login_force");
                if (oGuestLoginForce instanceof Boolean) {
                    guestLoginForce = (boolean) oGuestLoginForce;
                }
            } else {
                apfCommand = null;
            }
            // 游客模式下点击引导页设置按钮，type=1，先正常跳转到引导登录页
            if (type == 1) {
                // With type 1 and guest mode on but guide login off, the code falls through to the
                // normal login path below.
                if (UcComponentUtils.isGuestMode()) {
                    // 点击了设置后开始判断当前的文件配置是否开启了引导登录
                    boolean openGuideLogin = UcComponentUtils.getLoginPageConfig().getPropertyBool("open_guide_login", false);
                    if (openGuideLogin) {
                        // 如果开启了，就引导到引导页，加了引导页跳登录页的action进行跳转
                        final MapScriptable mapScriptable = new MapScriptable();
                        final boolean finalGuestLoginForce = guestLoginForce;
                        // The guide page runs this command to go on to login. It re-fires EVENT
                        // with type 0 so the type-1 branch is skipped, passing on the original
                        // command and force flag.
                        ApfCommand guideLoginCommand = new ApfCommand() {
                            @Override
                            public Boolean execute() throws Exception {
                                MapScriptable mapScriptable = new MapScriptable();
                                mapScriptable.put("key_command", apfCommand);
                                mapScriptable.put("type", 0);
                                mapScriptable.put("guest_login_force", finalGuestLoginForce);
                                UcComponentUtils.setGuestLoginForce(finalGuestLoginForce);
                                AppFactory.instance().triggerEvent(context, EVENT, mapScriptable);
                                return null;
                            }
                        };
                        mapScriptable.put("key_command", guideLoginCommand);
                        AppFactory.instance().triggerEvent(context, "uc_start_guide_login_page", mapScriptable);
                        return null;
                    }
                } else {
                    return null;
                }
            }
            // 只要不是引导登录，都直接开始跳登录
            UcComponentUtils.addLoginSuccessCommand(apfCommand);
            // 登录页面消失的command设定
            if (guestLoginForce) {
                // Only a forced guest login sets up this extra next-page command before the flags
                // are stored.
                UcComponentUtils.checkLoginSuccessNextPageCommand(context);
            }
            UcComponentUtils.setGuestLoginForce(guestLoginForce);
            UcComponentUtils.setShowGuestBtn(false);
            UcComponentUtils.checkGuestModeLoginSuccessNextPageCommand(context);
            // Runs last, after the success command and the guest flags are in place for the login
            // page to use.
            UcComponentUtils.startLoginPage(context, false);
        } catch (Exception e) {
            Logger.e(TAG, "doEventUcStartPageLogin:" + e.getMessage());
        }
        return null;
    }
}
