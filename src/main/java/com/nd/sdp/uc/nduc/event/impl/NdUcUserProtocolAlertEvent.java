/*
 * On a script event, loads the list of agreement details on an IO thread and acts on it on the
 * main thread. An empty list triggers the result event with true immediately, and so does any
 * error while loading. A non-empty list opens the agreement dialog activity instead, and this
 * class sends no result event on that path. doEvent returns null without waiting for the list.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.uc.nduc.AgreementManager;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.model.agreement.AgreementDetail;
import com.nd.sdp.uc.nduc.view.agreement.NdUcAgreementDialogActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the user agreement dialog when there are agreements to confirm,
 * otherwise reports a successful result event right away.
 */
public class NdUcUserProtocolAlertEvent implements NdUcEvent {
    private static final String EVENT = "uc_user_protocol_alert_event";
    private static final String TAG = "NdUcUserProtocolAlertEvent";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String methodName, MapScriptable param) {
        Observable.create(new Observable.OnSubscribe<List<AgreementDetail>>() {
            @Override
            public void call(Subscriber<? super List<AgreementDetail>> subscriber) {
                // The list is emitted once and the stream then completes, so onNext runs at most
                // once per event.
                List<AgreementDetail> list = AgreementManager.getInstance().getAgreementDetailList();
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<AgreementDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A load failure reports true, the same result as an empty list.
                        triggerUserProtocolAlertResultEvent(context, true);
                    }

                    @Override
                    public void onNext(List<AgreementDetail> agreementDetails) {
                        if (CollectionUtils.isEmpty(agreementDetails)) {
                            triggerUserProtocolAlertResultEvent(context, true);
                        } else {
                            Intent intent = new Intent(context, NdUcAgreementDialogActivity.class);
                            // Starting an activity from a non-Activity context, such as the
                            // application context, requires FLAG_ACTIVITY_NEW_TASK; without it
                            // Android throws when startActivity runs.
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        }
                    }
                });

        return null;
    }

    /**
     * Puts the outcome under the key result; every call in this class passes true.
     */
    private static void triggerUserProtocolAlertResultEvent(Context context, boolean result) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("result", result);
        AppFactory.instance().getIApfEvent()
                .triggerEvent(context, "uc_user_protocol_alert_result_event", param);
    }


}
