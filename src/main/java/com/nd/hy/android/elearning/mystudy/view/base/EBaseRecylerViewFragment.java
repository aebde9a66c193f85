/*
 * Adds the lifecycle plumbing of the other my-study pages to the recycler library's paged list
 * fragment. onCreate restores fields and registers for bus events, onCreateView inflates
 * getLayoutId(), onActivityCreated runs afterCreate, and onResume runs onReadyResume. onDestroy
 * unregisters from the bus.
 */
package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of my study's list pages: the paged list of the recycler library with my study's page
 * plumbing (layout, @Restore fields, afterCreate, onReadyResume, bus events, messages).
 */
public abstract class EBaseRecylerViewFragment<T> extends BaseEleRecylerViewFragment<T> {

    /**
     * Set only in onCreateView; findViewCall reads it, so calling that earlier would throw a
     * NullPointerException.
     */
    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    /** Runs each time the page comes to the front. */
    protected void onReadyResume() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new bundle is built so that neither the arguments nor the saved state are changed by
        // merging.
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }
        // Saved state is added after the arguments, so a saved value replaces an argument with the
        // same key.
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }
        RestoreUtil.loadState(bundle, this);
        // Paired with the unregister in onDestroy; any receiver methods can fire from creation
        // until destruction.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super.onActivityCreated, so the activity exists and the inflated root view is
        // already in place.
        afterCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the library's own resume on every return to the front, not just the first
        // one.
        onReadyResume();
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroy();
    }

    protected View findViewCall(int id) {
        return mRootView.findViewById(id);
    }

    /** Runs on an io thread and hands the result to the main thread. */
    protected <R> Observable.Transformer<R, R> applyIoSchedulers() {
        // Typed R so it does not shadow the class's item type T.
        return new Observable.Transformer<R, R>() {
            @Override
            public Observable<R> call(Observable<R> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    protected void showSnackBar(String message) {
        // Does nothing when the page is detached or the message is null or empty.
        if (getActivity() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
