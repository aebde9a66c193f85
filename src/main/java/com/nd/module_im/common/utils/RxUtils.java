package com.nd.module_im.common.utils;

import android.os.Looper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Runs actions on the main thread.
 */
public final class RxUtils {
    private RxUtils() {
    }

    /** Runs the action at once when on the main thread, else posts it there. */
    public static void startActionOnMainThread(final Action0 action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.call();
            return;
        }
        Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                action.call();
            }
        });
    }
}
