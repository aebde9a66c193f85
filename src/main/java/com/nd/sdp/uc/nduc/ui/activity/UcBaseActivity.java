/*
 * Keeps one progress dialog per screen, built on the first showDialog call, with the loading
 * message and no cancel by back press. Subclasses call showDialog and dismissDialog around a
 * request. onDestroy dismisses the dialog before the window goes away.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

import com.nd.app.preschool.training.R;

/**
 * Base of the older user-centre screens: the waiting dialog shown while a request runs.
 */
public class UcBaseActivity extends AppCompatActivity {
    private ProgressDialog mProgressDialog;

    public void showDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getString(R.string.nduc_loading));
        }
        // A second showDialog while the dialog is already up does nothing, so overlapping requests
        // do not stack dialogs.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissDialog() {
        // Before the first showDialog the field is null, and then dismissing is a no-op.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
