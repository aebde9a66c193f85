/*
 * Resolves uids to nicknames on an io thread and emits one list, in input order, then completes.
 * Each name falls back to the uid as text when the user is not found, has no nickname, or the
 * lookup fails.
 */
package com.nd.android.flower.utils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.accountclient.core.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Display names of users, from the account service (the uid when it has none).
 */
public class UserNameUtil {
    public static Observable<List<String>> getUserNames(final List<Long> uids) {
        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> names = new ArrayList<>();
                for (Long uid : uids) {
                    // The default stays when the lookup throws or finds no nickname, so the output
                    // always has one entry per uid.
                    String name = String.valueOf(uid);
                    try {
                        // Lookups run one after another, each blocking this io thread.
                        User user = UCManager.getInstance().getUserById(uid, null);
                        if (user != null && user.getNickName() != null) {
                            name = user.getNickName();
                        }
                    } catch (DaoException e) {
                        // the uid stands for an unknown user
                    }
                    names.add(name);
                }
                subscriber.onNext(names);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }
}
