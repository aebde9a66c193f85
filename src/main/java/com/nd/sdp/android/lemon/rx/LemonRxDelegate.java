package com.nd.sdp.android.lemon.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps a presenter's subscriptions and disposes of them all when the presenter is destroyed.
 */
public class LemonRxDelegate {

    private CompositeDisposable mDestroyDisposables;

    public void onCreate() {
        mDestroyDisposables = new CompositeDisposable();
    }

    public void onDestroy() {
        mDestroyDisposables.dispose();
    }

    public boolean addToDestroyDisposables(Disposable disposable) {
        return mDestroyDisposables.add(disposable);
    }

    public void remove(Disposable disposable) {
        mDestroyDisposables.remove(disposable);
    }
}
