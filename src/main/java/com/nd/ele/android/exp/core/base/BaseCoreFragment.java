package com.nd.ele.android.exp.core.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the exam player's pages: fills @Restore fields from the activity's extras and the arguments,
 * inflates the layout, then afterCreate; onReadyResume each time the page comes to the front; bus
 * events while it lives; the exam player's services.
 */
public abstract class BaseCoreFragment extends Fragment {
    protected View mRootView;
    protected LayoutInflater mInflater;

    protected abstract int getLayoutId();

    protected void afterCreate(Bundle savedInstanceState) {
    }

    protected void onReadyResume() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        EventBus.registerAnnotatedReceiver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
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
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    protected DataLayer getDataLayer() {
        return DataLayer.getInstance();
    }

    /** Work on an io thread, results on the main thread. */
    protected <T> Observable.Transformer<T, T> transformSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    protected void showMessage(String message) {
        if (!TextUtils.isEmpty(message) && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showMessage(@StringRes int messageId) {
        if (getActivity() != null) {
            showMessage(getString(messageId));
        }
    }
}
