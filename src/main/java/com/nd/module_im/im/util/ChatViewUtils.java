/*
 * Turns a view's clicks into an Observable. Subscribing installs a click listener, and
 * unsubscribing clears it. Each subscription replaces the view's listener, so only the latest
 * subscriber receives clicks.
 */
package com.nd.module_im.im.util;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

/**
 * Helpers of the chat's views.
 */
public final class ChatViewUtils {
    private ChatViewUtils() {
    }

    /** The view's clicks; the view's click listener is taken for them until unsubscribed. */
    public static Observable<View> getClickObservable(final View view) {
        return Observable.create(new Observable.OnSubscribe<View>() {
            @Override
            public void call(final Subscriber<? super View> subscriber) {
                // Replaces any listener already on the view, including one installed by an earlier
                // subscription.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guards the window between unsubscribing and onUnsubscribe actually
                        // removing the listener.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(v);
                        }
                    }
                });
                // MainThreadSubscription runs onUnsubscribe on the main thread, posting there if
                // unsubscribed from another thread, since view listeners must be changed there.
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        view.setOnClickListener(null);
                    }
                });
            }
        });
    }
}
