package com.nd.module_im.common.activity;

import android.support.v7.app.AppCompatActivity;

import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Base of the IM screens: work bound to the screen's life ends when the screen is destroyed.
 */
public class BaseIMCompatActivity extends AppCompatActivity {
    private final PublishSubject<Void> mDestroyed = PublishSubject.create();
    private final LifecycleProvider mLifecycleProvider = new LifecycleProvider();

    public BaseIMCompatActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LifecycleProvider getActivityLifecycleProvider() {
        return mLifecycleProvider;
    }

    @Override
    protected void onDestroy() {
        mDestroyed.onNext(null);
        super.onDestroy();
    }

    /** Binds observables to the screen's life. */
    public class LifecycleProvider {
        /** Stops the observable when the screen is destroyed. */
        public <T> Observable.Transformer<T, T> bindToLifecycle() {
            return new Observable.Transformer<T, T>() {
                @Override
                public Observable<T> call(Observable<T> source) {
                    return source.takeUntil(mDestroyed);
                }
            };
        }
    }
}
