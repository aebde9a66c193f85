/*
 * Presenter base that ties RxJava Disposables to its lifetime through a LemonRxDelegate: the
 * delegate's onCreate runs in the constructor, subclasses register disposables with
 * addToDestroyDisposables or drop them with remove, and onDestroy calls the delegate's onDestroy
 * after the base presenter's.
 */
package com.nd.sdp.android.lemon.rx;

import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;
import com.nd.sdp.imapp.fix.Hack;

import io.reactivex.disposables.Disposable;

public abstract class LemonRxPresenter<V extends LemonView> extends LemonPresenter<V> {

    private final LemonRxDelegate mLemonRxDelegate = new LemonRxDelegate();

    public LemonRxPresenter() {
        mLemonRxDelegate.onCreate();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLemonRxDelegate.onDestroy();
    }

    /**
     * Returns whatever the delegate reports for the add.
     */
    public boolean addToDestroyDisposables(Disposable disposable) {
        return mLemonRxDelegate.addToDestroyDisposables(disposable);
    }

    public void remove(Disposable disposable) {
        mLemonRxDelegate.remove(disposable);
    }
}
