// Stand-in for the e-learning lazy page delegate: on resume it waits for the component's ready
// stream (LazyInitManager, by key), then tells the page it may load.
package com.nd.ele.android.view.base.lazy;

import android.support.v4.app.Fragment;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

import rx.Subscription;
import rx.functions.Action1;

public class LazyFragmentPageDelegate extends RxPageDelegate {
    private final Fragment fragment;
    private final BaseEleFragment listener;
    private final String key;
    private Subscription subscription;

    public LazyFragmentPageDelegate(Fragment fragment, BaseEleFragment listener, String key) {
        this.fragment = fragment;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onResume() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = LazyInitManager.getReadyObservable(key).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean ready) {
                if (fragment.isAdded()) {
                    listener.dispatchReadyResume();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (fragment.isAdded()) {
                    listener.dispatchReadyResume();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
