// Stand-in for the problem engine's confirm dialog: a title, a text, a sure button and an optional
// cancel button; a tap tells the listener and closes the dialog.
package com.nd.hy.android.problem.extras.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

public class ProblemConfirmDialog extends DialogFragment {
    private boolean mShowSure;
    private boolean mShowCancel;
    private String mTitle;
    private String mContent;
    private String mSureStr;
    private String mCancelStr;
    private OnConfirmClickListener mListener;

    public static ProblemConfirmDialog newInstance(boolean showSure, boolean showCancel) {
        ProblemConfirmDialog dialog = new ProblemConfirmDialog();
        dialog.mShowSure = showSure;
        dialog.mShowCancel = showCancel;
        return dialog;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setSureStr(String sureStr) {
        mSureStr = sureStr;
    }

    public void setCancelStr(String cancelStr) {
        mCancelStr = cancelStr;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(mTitle).setMessage(mContent);
        if (mShowSure) {
            builder.setPositiveButton(mSureStr != null ? mSureStr : getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener != null) {
                        mListener.onClick(true);
                    }
                }
            });
        }
        if (mShowCancel) {
            builder.setNegativeButton(mCancelStr != null ? mCancelStr : getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener != null) {
                        mListener.onClick(false);
                    }
                }
            });
        }
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && mListener != null && mListener.onBack();
            }
        });
        return builder.create();
    }
}
