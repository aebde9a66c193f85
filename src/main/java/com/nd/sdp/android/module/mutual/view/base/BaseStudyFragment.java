package com.nd.sdp.android.module.mutual.view.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.commons.bus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Base of the e-learning home's tab fragments: inflates getLayoutId(), binds the views (initView)
 * and then starts the page (afterCreate); its @ReceiveEvents methods get the event bus's events
 * while it lives, and requests made through bind() answer on the main thread until it is destroyed.
 */
public abstract class BaseStudyFragment extends Fragment {

    private View mRootView;
    private final PublishSubject<Void> mDestroyed = PublishSubject.create();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        afterCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onReadyResume();
        }
    }

    /** Called when the fragment comes back to the screen. */
    protected void onReadyResume() {
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        mDestroyed.onNext(null);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewById(@IdRes int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    /** Runs the request on the io scheduler and answers on the main thread, while this fragment lives. */
    protected <T> Observable<T> bind(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(mDestroyed);
    }

    protected void showSnackBar(Throwable throwable) {
        if (mRootView == null || throwable == null || TextUtils.isEmpty(throwable.getMessage())) {
            return;
        }
        Snackbar.make(mRootView, throwable.getMessage(), Snackbar.LENGTH_SHORT).show();
    }
}
