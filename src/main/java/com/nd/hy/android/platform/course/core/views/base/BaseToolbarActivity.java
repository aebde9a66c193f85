package com.nd.hy.android.platform.course.core.views.base;

import android.os.Bundle;

import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the course study library's screens with a toolbar: @Restore fields from the intent's
 * extras and the saved state, the layout, then afterCreate.
 */
public abstract class BaseToolbarActivity extends BaseEleCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        if (getIntent().getExtras() != null) {
            bundle.putAll(getIntent().getExtras());
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }
        RestoreUtil.loadState(bundle, this);
        setContentView(getLayoutId());
        afterCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RestoreUtil.saveState(outState, this);
    }

    protected void showMessage(CharSequence message) {
        ToastUtil.showShort(message.toString());
    }

    /** Analytics events are not collected in this app. */
    protected void onAnalyticsEvent(String method, String eventId) {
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
