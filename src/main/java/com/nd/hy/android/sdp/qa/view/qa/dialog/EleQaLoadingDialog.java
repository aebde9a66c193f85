/*
 * Shows the loading layout as a dialog with a transparent full-screen theme, built through
 * newInstance with no arguments.
 */
package com.nd.hy.android.sdp.qa.view.qa.dialog;

import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.base.BaseDialogFragment;

/**
 * 提示信息
 */
public class EleQaLoadingDialog extends BaseDialogFragment {

    public static EleQaLoadingDialog newInstance() {
        EleQaLoadingDialog fragment = new EleQaLoadingDialog();

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_dialog_loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is the normal dialog style. The theme is set in onCreate because setStyle only
        // takes effect before the dialog is created.
        setStyle(0, R.style.EleQaTransparentFullScreen);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }
}
