/*
 * Performs a token login from MAC-signed request fields passed by a script event. The blocking
 * call runs on the network executor and its outcome is handled on the main thread. The current
 * user id is read before the call and read again from UCManager after success. A change between
 * two signed-in users sends a logout event and opens the login page, while a change from 0 to a
 * real user sends a login event. Success and any error thrown by the call are both reported
 * through sendResultEvent, while doEvent itself returns null at once.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NdUcTokenLoginWithValidTokenEvent implements NdUcEvent {


    private static final String EVENT = "uc_token_login_with_valid_token_event";
    private static final String RESULT_EVENT = "uc_token_login_with_valid_token_result_event";
    private static final String TAG = "NdUcTokenLoginWithValidTokenEvent";


    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String methodName, final MapScriptable param) {
        Logger.i(TAG, "start doEvent");
        final long uid = UCManager.getInstance().getCurrentUserId();
        // fromCallable runs the login only on subscription, and an exception it throws reaches the
        // error action below instead of escaping doEvent.
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Missing parameters become empty strings, not null, before they reach
                // tokenLoginWithValidToken.
                String mac = getMapScriptableString(param, "mac");
                String nonce = getMapScriptableString(param, "nonce");
                String accessToken = getMapScriptableString(param, "access_token");
                String host = getMapScriptableString(param, "host");
                String requestUri = getMapScriptableString(param, "request_uri");
                String httpMethod = getMapScriptableString(param, "http_method");

                NdUc.getIAuthenticationManager().tokenLoginWithValidToken(mac, nonce, accessToken, host, requestUri, httpMethod);
                return null;
            }
        })
            .subscribeOn(Schedulers.from(ExecutorsHelper.instance().getNetworkExecutor()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Unlike the plain token login event, the new id here comes from UCManager
                    // after the call, not from a callback argument.
                    if (uid > 0 && uid != UCManager.getInstance().getCurrentUserId()) {
                        UcComponentUtils.sendLogoutEvent(context, true);
                        AppFactory.instance().getIApfPage()
                                .goPage(context, "cmp://com.nd.sdp.uc_component/login?event=uc_on_logout");
                    }
                    sendResultEvent(context, true);
                    if (uid == 0 && 0 != UCManager.getInstance().getCurrentUserId()) {
                        UcComponentUtils.sendLoginEvent(context);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    sendResultEvent(context, false);
                }
            });

        Logger.i(TAG, "end doEvent");

        return null;
    }

    /**
     * Fires the result event synchronously, with the outcome under result and __wait_done set to
     * true.
     */
    private static void sendResultEvent(Context context, boolean result) {
        Logger.i(TAG, "sendResultEvent");
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("result", result);
        mapScriptable.put("__wait_done", true);
        AppFactory.instance().triggerEventSync(context, RESULT_EVENT, mapScriptable);
    }

    /**
     * Returns "" for a null map, an empty key, or a missing or null value; any other value is
     * converted with toString, so a number 12 becomes "12".
     */
    private static String getMapScriptableString(MapScriptable mapScriptable, String key) {
        String result = "";
        if (mapScriptable == null || TextUtils.isEmpty(key)) {
            return result;
        }

        Object value = mapScriptable.get(key);
        if (value != null) {
            result = value.toString();
        }
        return result;
    }
}
