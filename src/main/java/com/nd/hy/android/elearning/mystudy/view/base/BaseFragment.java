package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Base of the my-study pages: fills @Restore fields from the page's arguments, inflates the page's
 * layout and builds it once its activity is there, hands on to onReadyResume each time the page
 * comes to the front, and receives the page's bus events while it lives.
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    private final BehaviorSubject<Boolean> mAlive = BehaviorSubject.create(true);

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    /** Runs each time the page comes to the front. */
    protected void onReadyResume() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }
        RestoreUtil.loadState(bundle, this);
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
        afterCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        onReadyResume();
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        mAlive.onNext(false);
        super.onDestroy();
    }

    /** The page's view with the id. */
    protected View findViewCall(int id) {
        return mRootView.findViewById(id);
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

    /** Runs on a computation thread and hands the result to the main thread. */
    protected <T> Observable.Transformer<T, T> applyComputationSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** The observable on an io thread, its result on the main thread, until the page is destroyed. */
    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .takeUntil(mAlive.filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean alive) {
                        return !alive;
                    }
                }));
    }

    protected void showSnackBar(Throwable throwable) {
        showSnackBar(throwable == null ? null : throwable.getMessage());
    }

    protected void showSnackBar(String message) {
        if (getActivity() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Applies the app's skin to a view; the app has one look, so the view keeps its own. */
    protected void doSkinLoader(View view) {
    }
}
