package com.nd.hy.android.e.train.certification.library.view.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.e.train.certification.data.service.DataLayer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the training screens: onBaseCreate() before the layout, the layout of getLayoutId(), its
 * fields marked @Restore from the saved state, afterCreate() once the views exist, onReadyResume() on
 * each resume, and the bus events of its methods marked @ReceiveEvents while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final DataLayer DATA_LAYER = new DataLayer();

    protected abstract int getLayoutId();

    protected void onBaseCreate(Bundle savedInstanceState) {
    }

    protected void afterCreate(Bundle savedInstanceState) {
    }

    protected void onReadyResume() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onBaseCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            RestoreUtil.loadState(savedInstanceState, this);
        }
        setContentView(getLayoutId());
        afterCreate(savedInstanceState);
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onReadyResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RestoreUtil.saveState(outState, this);
    }

    @Override
    protected void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroy();
    }

    public DataLayer getDataLayer() {
        return DATA_LAYER;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    protected View findViewCall(int id) {
        return findViewById(id);
    }

    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(int messageId) {
        showMessage(getString(messageId));
    }

    /** Requests on an io thread, answers on the main thread. */
    protected <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
