package com.nd.hy.android.sdp.qa.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.sdp.qa.view.qa.dialog.EleQaLoadingDialog;
import com.nd.hy.ele.common.widget.CommonConfirmDialogFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.hy.android.sdp.qa.service.DataLayer;
import com.nd.hy.android.sdp.qa.service.utils.DataLayerManager;
import com.nd.hy.android.sdp.qa.view.utils.RxUtil;
import com.nd.hy.android.sdp.qa.view.utils.ToastUtil;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Base of the Q&A fragments: inflates getLayoutId() into mRootView and calls afterCreate() once
 * the views exist; its @ReceiveEvents methods hear the bus while the view is there.
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    private final PublishSubject<Void> mViewDestroyed = PublishSubject.create();
    private EleQaLoadingDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected void afterCreate(Bundle savedInstanceState) {
    }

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
        EventBus.registerAnnotatedReceiver(this);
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
        EventBus.unregisterAnnotatedReceiver(this);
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

    /** Shows the loading dialog over the page. */
    protected void showLoadingDialog() {
        if (mLoadingDialog == null && getFragmentManager() != null) {
            mLoadingDialog = EleQaLoadingDialog.newInstance();
            mLoadingDialog.show(getFragmentManager(), EleQaLoadingDialog.class.getSimpleName());
        }
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissAllowingStateLoss();
            mLoadingDialog = null;
        }
    }

    /** Asks a guest to sign in; confirming opens the sign-in page. */
    protected void showLoginDialog() {
        new CommonConfirmDialogFragment.Builder(getFragmentManager())
                .setTitle(R.string.ele_qa_login_please)
                .setMessage(R.string.ele_qa_login_use_please)
                .setNegativeButton(R.string.ele_qa_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton(R.string.ele_qa_login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppFactory.instance().goPage(getContext().getApplicationContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
                    }
                })
                .build()
                .show();
    }
}
