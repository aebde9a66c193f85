/*
 * Same loading-dialog and injection plumbing as the dialog-fragment base, here for plain MVP
 * fragments: one dialog per fragment, created in onCreate, shown and hidden by the view methods,
 * dismissed in onDestroy.
 */
package com.nd.sdp.android.appraise.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiFragment;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

/**
 * 基础fragment
 */
public abstract class CustomLemonMvpDiFragment<V extends CustomLemonView, P extends LemonRxPresenter> extends LemonMvpDiFragment<V, P>
        implements CustomLemonView {
    protected Dialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the activity context with the shared loading style and layout; this single
        // instance is reused for every show.
        mLoadingDialog = new Dialog(getActivity(), R.style.ApcLodingDialog);
        mLoadingDialog.setContentView(R.layout.apc_dialog_loading);
    }

    @Override
    public void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void inject() {
        inject(AppComponentFactory.getAppComponent(getActivity()));
    }

    public abstract void inject(AppComponent appComponent);

    @Override
    public void showLoadingDialog() {
        // The isShowing check makes repeated show calls harmless while the dialog is already
        // displayed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Unlike onDestroy there is no isShowing check; dismiss is called even when the dialog is
        // already hidden.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
