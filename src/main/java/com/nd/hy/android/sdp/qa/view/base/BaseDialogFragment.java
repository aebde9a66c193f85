package com.nd.hy.android.sdp.qa.view.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.sdp.qa.service.DataLayer;
import com.nd.hy.android.sdp.qa.service.utils.DataLayerManager;
import com.nd.hy.android.sdp.qa.view.utils.RxUtil;
import com.nd.hy.android.sdp.qa.view.utils.ToastUtil;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Base of the Q&A dialogs: inflates getLayoutId() into mRootView and calls afterCreate() once the
 * views exist.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View mRootView;
    private final PublishSubject<Void> mViewDestroyed = PublishSubject.create();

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
        // Fields marked @Restore are read from the saved state, or from the arguments at first.
        RestoreUtil.loadState(savedInstanceState != null ? savedInstanceState : getArguments(), this);
        afterCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RestoreUtil.saveState(outState, this);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewWithoutButterKnife(int id) {
        return (T) mRootView.findViewById(id);
    }

    protected void showMessage(String message) {
        ToastUtil.toast(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        mViewDestroyed.onNext(null);
        super.onDestroyView();
    }

    /** The Q&A data layer. */
    protected DataLayer getDataLayer() {
        return DataLayerManager.getDataLayer();
    }

    /** The request, run off the main thread, answered on it, and dropped when the view goes. */
    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return observable.compose(RxUtil.<T>applySchedulers()).takeUntil(mViewDestroyed);
    }
}
