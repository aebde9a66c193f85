package com.nd.hy.android.lesson.core.views.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.lesson.data.store.CourseStudyDataManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the business course's pages: @Restore fields from the start extras and saved state,
 * onBaseCreate before the layout is set, afterCreate after, its @ReceiveEvents methods registered
 * once afterCreate has set its views and until it is destroyed, onReadyResume on each resume, and
 * the course data it reads.
 */
public abstract class BaseCourseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected void onBaseCreate(Bundle savedInstanceState) {
    }

    protected abstract void afterCreate(Bundle savedInstanceState);

    protected void onReadyResume() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = getExData(savedInstanceState);
        if (state != null) {
            RestoreUtil.loadState(state, this);
        }
        onBaseCreate(savedInstanceState);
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

    /** The saved state when the page comes back, else the extras it was started with. */
    protected Bundle getExData(Bundle savedInstanceState) {
        return savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
    }

    protected View findViewFromId(int id) {
        return findViewById(id);
    }

    protected CourseStudyDataManager getDataManager() {
        return CourseStudyDataManager.getInstance();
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

    protected void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
