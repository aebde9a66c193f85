// Stand-in for the IM common library's RxJava helpers: work on the io scheduler, results on the
// main thread, and null-safe unsubscribe checks.
package com.nd.sdp.im.common.utils.rx;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public final class RxJavaUtils {
    private RxJavaUtils() {
    }

    public static <T> Observable.Transformer<T, T> applyDefaultSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** Runs the action on the executor. */
    public static void startActionWithExcutor(final Action0 action, Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                action.call();
            }
        });
    }

    public static boolean isSubscribed(Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }

    public static void doUnsubscribe(Subscription subscription) {
        if (isSubscribed(subscription)) {
            subscription.unsubscribe();
        }
    }
}
