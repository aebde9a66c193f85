/*
 * Base lifecycle for the exam fragments. onCreate merges activity extras, fragment arguments and
 * saved state into one bundle, hands it to RestoreUtil.loadState and registers on the EventBus.
 * onCreateView inflates getLayoutId into mRootView, and onActivityCreated then calls afterCreate,
 * so findView works there. onDestroy unregisters, and transformSchedulers moves a stream's work to
 * the io scheduler and delivers results on the main thread.
 */
package com.nd.hy.android.ele.exam.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.ele.exam.data.service.DataLayer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the exam pages: fills @Restore fields from the extras and arguments, inflates the
 * layout, then afterCreate; bus events while it lives.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * One instance, created when the class loads, is shared by every subclass and every fragment
     * instance.
     */
    private static final DataLayer DATA_LAYER = new DataLayer();

    protected View mRootView;

    protected abstract int getLayoutId();

    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of the putAll calls sets precedence: each one overwrites equal keys, so saved
        // state beats arguments, which beat activity extras.
        Bundle bundle = new Bundle();
        if (getActivity() != null && getActivity().getIntent().getExtras() != null) {
            bundle.putAll(getActivity().getIntent().getExtras());
        }
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }
        RestoreUtil.loadState(bundle, this);
        // Paired with the unregister in onDestroy, so events arrive from onCreate to onDestroy,
        // including while the view is destroyed.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        afterCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Gives null before onCreateView has run. The cast is unchecked, so a wrong target type
        // fails only at the caller's assignment, with ClassCastException.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    protected DataLayer getDataLayer() {
        return DATA_LAYER;
    }

    /**
     * Used with compose(): subscribeOn runs the upstream work on the io pool, and observeOn
     * delivers items and errors on the main thread.
     */
    protected <T> Observable.Transformer<T, T> transformSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
