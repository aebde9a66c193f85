// Stand-in for the e-learning view base's fragment: createView() makes the view, afterCreate() runs
// once it exists, and onReadyResume() each time the page delegate says the page may load.
package com.nd.ele.android.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseEleFragment extends Fragment {
    private RxPageDelegate pageDelegate;
    protected LayoutInflater mInflater;

    protected RxPageDelegate generatePageDelegate() {
        return new RxPageDelegate();
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle state);

    protected void afterCreate(Bundle savedInstanceState) {
    }

    protected void onReadyResume() {
    }

    /** The page delegate's way in to onReadyResume, which pages keep protected. */
    public final void dispatchReadyResume() {
        onReadyResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageDelegate = generatePageDelegate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        afterCreate(savedInstanceState);
        pageDelegate.onCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageDelegate.onResume();
    }

    @Override
    public void onDestroy() {
        pageDelegate.onDestroy();
        super.onDestroy();
    }

    /** Runs on an io thread and hands the result to the main thread. */
    protected <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
