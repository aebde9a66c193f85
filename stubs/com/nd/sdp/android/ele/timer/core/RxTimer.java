// Stand-in for the e-learning timer library's second timer: counts a base number of seconds down
// (direction 1) or up, telling the listener each second on the main thread.
package com.nd.sdp.android.ele.timer.core;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Optionally reports the base second at start, then each second on the main thread reports base
 * minus or plus seconds elapsed, floored at zero, as HH:MM:SS; counting down unsubscribes itself
 * once zero is reached.
 */
public class RxTimer {
    private long mBaseSecond;
    private int mDirection;
    private OnChangeListener mListener;
    private boolean mInvokeChangeOnStart;
    private Subscription mSubscription;

    public interface OnChangeListener {
        void onChange(long second, String timeText);
    }

    public static RxTimer create() {
        return new RxTimer();
    }

    public RxTimer setBaseSecond(long baseSecond) {
        mBaseSecond = baseSecond;
        return this;
    }

    /** 1 counts down to zero, anything else counts up. */
    public RxTimer setDirection(int direction) {
        mDirection = direction;
        return this;
    }

    public RxTimer setOnChangeListener(OnChangeListener listener) {
        mListener = listener;
        return this;
    }

    public RxTimer setInvokeChangeOnStart(boolean invoke) {
        mInvokeChangeOnStart = invoke;
        return this;
    }

    public RxTimer start() {
        if (mInvokeChangeOnStart) {
            notifyChange(mBaseSecond);
        }
        mSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        long second = mDirection == 1 ? mBaseSecond - tick - 1 : mBaseSecond + tick + 1;
                        notifyChange(Math.max(0, second));
                        if (mDirection == 1 && second <= 0) {
                            destroy();
                        }
                    }
                });
        return this;
    }

    private void notifyChange(long second) {
        if (mListener != null) {
            mListener.onChange(second, String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60));
        }
    }

    public void destroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
