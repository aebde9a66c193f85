package com.nd.sdp.android.lemon.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of a presenter and disposes them when it is destroyed.
 */
public class LemonRxDelegate {

    private CompositeDisposable mDestroyDisposables;

    public void onCreate() {
        mDestroyDisposables = new CompositeDisposable();
    }

    public void onDestroy() {
        if (mDestroyDisposables != null) {
            mDestroyDisposables.dispose();
        }
    }

    /**
     * @return false when the delegate is already destroyed (the disposable is then disposed)
     */
    public boolean addToDestroyDisposables(Disposable disposable) {
        return mDestroyDisposables.add(disposable);
    }

    public void remove(Disposable disposable) {
        mDestroyDisposables.remove(disposable);
    }
}
