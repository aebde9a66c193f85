/*
 * Gives DI-based MVP dialog fragments one shared loading dialog: onCreate builds it,
 * showLoadingDialog and hideLoadingDialog toggle it, onDestroy closes it, and inject hands the app
 * component to the subclass.
 */
package com.nd.sdp.android.appraise.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

/**
 * 基础dialog_fragment
 */

public abstract class CustomLemonMvpDiDialogFragment<V extends CustomLemonView, P extends LemonRxPresenter> extends LemonMvpDiDialogFragment<V, P>
        implements CustomLemonView {
    protected Dialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the host activity, so the dialog exists only after onCreate; earlier show or hide
        // calls see null and do nothing.
        mLoadingDialog = new Dialog(getActivity(), R.style.ApcLodingDialog);
        mLoadingDialog.setContentView(R.layout.apc_dialog_loading);
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy so a visible loading dialog is not left open once the
        // fragment is gone.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void inject() {
        inject(AppComponentFactory.getAppComponent(getActivity()));
    }

    /**
     * Receives the component that AppComponentFactory returns for the host activity.
     */
    public abstract void inject(AppComponent appComponent);

    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
