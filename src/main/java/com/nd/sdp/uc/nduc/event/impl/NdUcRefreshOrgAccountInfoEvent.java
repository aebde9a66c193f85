/*
 * Refreshes the current org user's information from the network when the refresh event fires. The
 * fetch runs inside an RxJava observable that is subscribed on the io scheduler and observed on
 * the Android main thread. The observer's callbacks are all empty, so the caller gets null
 * immediately and nothing is reported back.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 刷新组织个人信息
 */
public class NdUcRefreshOrgAccountInfoEvent implements NdUcEvent {
    private static final String TAG = NdUcRefreshOrgAccountInfoEvent.class.getSimpleName();
    private static final String EVENT = "uc_refresh_org_account_info_event";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String bizId, MapScriptable scriptable) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                // With no org user there is nothing to fetch, and the stream simply completes.
                if (orgUser != null) {
                    try {
                        // 获取信息
                        Org.getIOrgManager().getUserInfoFromNet(orgUser.getCurrentUserId());
                    } catch (OrgException | DaoException e) {
                        // Org or DAO failures are passed to the observer, whose onError ignores
                        // them.
                        subscriber.onError(e);
                    }
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        });
        return null;
    }
}
