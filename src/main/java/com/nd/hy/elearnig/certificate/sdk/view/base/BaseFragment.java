/*
 * Gives pages a fixed lifecycle: @Restore fields are filled in onCreate, the layout is inflated in
 * onCreateView, afterCreate runs once the activity exists and onReadyResume on every resume. A
 * page receives bus events from onCreate to onDestroy, and a subject fires when the view is
 * destroyed so requests bound through bindLifecycle stop delivering to it.
 */
package com.nd.hy.elearnig.certificate.sdk.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.elearnig.certificate.sdk.request.CertificateServiceManager;
import com.nd.hy.elearnig.certificate.sdk.request.ClientApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Base of the certificate pages: fills @Restore fields from the page's extras and arguments,
 * inflates the page layout, hands on to afterCreate and onReadyResume, and receives the page's
 * bus events while it lives.
 */
public abstract class BaseFragment extends Fragment {
    protected View mRootView;
    /**
     * Emits once per view destruction; being a publish subject it reaches only current
     * subscribers, so streams bound to a later view are not stopped by an earlier destruction.
     */
    private final PublishSubject<Void> mViewDestroyed = PublishSubject.create();

    protected abstract int getLayoutId();

    protected void afterCreate(Bundle savedInstanceState) {
    }

    /**
     * Runs each time the page comes to the front.
     */
    protected void onReadyResume() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sources are merged as activity extras, then arguments, then saved state; a later one
        // overrides an earlier one on the same key, so an argument beats an extra and saved fields
        // beat both.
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
        // Paired with the unregister in onDestroy.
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
    public void onResume() {
        super.onResume();
        onReadyResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the @Restore fields, which come back through savedInstanceState in onCreate.
        RestoreUtil.saveState(outState, this);
    }

    @Override
    public void onDestroyView() {
        // Fired before super, so bound streams end while the views still exist.
        mViewDestroyed.onNext(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewCall(int id) {
        // Null until the layout is inflated.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    protected <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Runs the work on the IO scheduler, answers on the main thread, and stops answering once the
     * page's views are gone.
     */
    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return observable.compose(this.<T>applyIoSchedulers()).takeUntil(mViewDestroyed);
    }

    protected void showMessage(String message) {
        // Empty or null messages, and a page without an activity, show nothing.
        if (!TextUtils.isEmpty(message) && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    protected ClientApi getClienApi() {
        return CertificateServiceManager.getClientApi();
    }
}
