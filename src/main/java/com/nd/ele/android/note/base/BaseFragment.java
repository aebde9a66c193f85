/*
 * Base for note fragments that restores annotated fields, builds the view and runs setup
 * afterwards. onCreate fills fields from saved state, or from the arguments on a first start.
 * onCreateView stores the inflater and the root view. onActivityCreated then calls afterCreate, so
 * subclasses can use findView there.
 */
package com.nd.ele.android.note.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.service.impl.NoteServiceManager;
import com.nd.hy.android.commons.data.RestoreUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 笔记页 Fragment 的基类：@Restore 字段取自参数；视图由 createView()（默认按 getLayoutId()）建出，
 * 建好后调用 afterCreate()。
 */
public abstract class BaseFragment extends Fragment {

    protected LayoutInflater mInflater;

    private View mRootView;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments, so values saved before a recreation are not overwritten
        // by the original arguments.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state != null) {
            RestoreUtil.loadState(state, this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the load in onCreate; fields saved here come back when the fragment is
        // recreated.
        RestoreUtil.saveState(outState, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mRootView = createView(inflater, container, savedInstanceState);
        return mRootView;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        afterCreate(savedInstanceState);
    }

    protected void afterCreate(Bundle savedInstanceState) {
    }

    /**
     * Works only after onCreateView, since mRootView is null before then. Because of the unchecked
     * cast, a wrong T fails at the caller's assignment with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) mRootView.findViewById(id);
    }

    protected NoteDataLayer getDataLayer() {
        return NoteServiceManager.getDataLayer();
    }

    /** 在 io 线程请求，在主线程接收结果 */
    protected <T> Observable.Transformer<T, T> transformSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn sets where the source runs and observeOn moves delivery to the main
                // thread, so subscribers may touch views. Apply it with compose().
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
