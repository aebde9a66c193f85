/*
 * Base for appraise screens that share one loading dialog and get their presenter by injection
 * from the app component. The dialog is created in onCreate and shown or hidden through the
 * CustomLemonView calls.
 */
package com.nd.sdp.android.appraise.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiActivity;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

/**
 * 基础activity
 */
public abstract class CustomLemonMvpDiActivity<V extends CustomLemonView, P extends LemonRxPresenter> extends LemonMvpDiActivity<V, P>
        implements CustomLemonView {
    protected Dialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same loading view as the fragment and dialog-fragment bases.
        mLoadingDialog = new Dialog(this, R.style.ApcLodingDialog);
        mLoadingDialog.setContentView(R.layout.apc_dialog_loading);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog before the activity is destroyed so its window is not leaked.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void inject() {
        // Hook the base class calls; it fetches the app component for this context and hands it to
        // the subclass.
        inject(AppComponentFactory.getAppComponent(this));
    }

    /**
     * Subclasses call the component's inject for their own type to receive the presenter.
     */
    public abstract void inject(AppComponent appComponent);

    @Override
    public void showLoadingDialog() {
        // The isShowing check makes repeated show calls harmless.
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
