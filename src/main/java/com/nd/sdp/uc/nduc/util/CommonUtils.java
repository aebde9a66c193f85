/*
 * Static screen helpers. One unsubscribes any number of RxJava subscriptions, skipping null
 * entries and ones already unsubscribed. The other tells whether the default locale lays text out
 * right to left.
 */
package com.nd.sdp.uc.nduc.util;

import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;

import java.util.Locale;

import rx.Subscription;

/**
 * Small helpers of the screens.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static void unsubscribe(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    /** Whether the app's language is written right to left. */
    public static boolean isRtl() {
        // Uses the default locale, not any view's own layout direction.
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
