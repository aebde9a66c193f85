/*
 * Base for the exercise module's fragments. onCreateView inflates getLayoutId() and keeps the
 * root, onActivityCreated then runs afterCreate, and findViewById searches that root. Subclasses
 * also get a transformer that subscribes on the io scheduler and delivers on the main thread, plus
 * a short toast that is skipped once detached.
 */
package com.nd.ele.exercise.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 练习模块 Fragment 的基类：按 getLayoutId() 加载布局，视图建好后调用 afterCreate()。
 */
public abstract class BaseFragment extends Fragment {

    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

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

    /**
     * Searches only the inflated root, so calling it before onCreateView throws a
     * NullPointerException.
     */
    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    /** 在 io 线程请求，在主线程接收结果 */
    protected <T> Observable.Transformer<T, T> applyIoSchedulers() {
        // Meant for compose(); each call returns a new transformer, and subscribeOn decides where
        // the upstream work runs.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    protected void showMessage(int resId) {
        // getActivity() is null once the fragment is detached, for example when a result arrives
        // after the user has left. The message is then dropped instead of crashing.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }
}
