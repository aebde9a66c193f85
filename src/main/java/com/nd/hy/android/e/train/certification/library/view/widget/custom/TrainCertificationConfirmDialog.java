/*
 * Which parts show is fixed at creation by three flags in the arguments. The texts and listener
 * are fields the caller sets after newInstance and before showing. onCreateDialog builds an
 * AlertDialog from both: the title only when flagged and set, and each button only when flagged. A
 * button with no label gets the platform's OK or Cancel text. Both buttons report to the listener,
 * if one is set.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A tip or confirm dialog of the training page: an optional title, the content, and a sure and a
 * cancel button, each shown when asked for.
 */
public class TrainCertificationConfirmDialog extends DialogFragment {
    private static final String SHOW_TITLE = "show_title";
    private static final String SHOW_SURE = "show_sure";
    private static final String SHOW_CANCEL = "show_cancel";

    private CharSequence mTitle;
    private CharSequence mContent;
    private CharSequence mSureStr;
    private CharSequence mCancelStr;
    private OnConfirmListener mListener;

    public interface OnConfirmListener {
        void onConfirm();

        void onCancle();
    }

    public static TrainCertificationConfirmDialog newInstance(boolean showTitle, boolean showSure, boolean showCancel) {
        TrainCertificationConfirmDialog dialog = new TrainCertificationConfirmDialog();
        Bundle args = new Bundle();
        args.putBoolean(SHOW_TITLE, showTitle);
        args.putBoolean(SHOW_SURE, showSure);
        args.putBoolean(SHOW_CANCEL, showCancel);
        dialog.setArguments(args);
        return dialog;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    public void setContent(CharSequence content) {
        mContent = content;
    }

    public void setSureStr(CharSequence sureStr) {
        mSureStr = sureStr;
    }

    public void setCancelStr(CharSequence cancelStr) {
        mCancelStr = cancelStr;
    }

    public void setOnConfirmClickListener(OnConfirmListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs the arguments that newInstance sets.
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(mContent);
        // A flagged title with no text set shows no title at all.
        if (args.getBoolean(SHOW_TITLE) && mTitle != null) {
            builder.setTitle(mTitle);
        }
        if (args.getBoolean(SHOW_SURE)) {
            // Falls back to the platform's OK string when no sure text was set.
            builder.setPositiveButton(mSureStr == null ? getString(android.R.string.ok) : mSureStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener != null) {
                        mListener.onConfirm();
                    }
                }
            });
        }
        if (args.getBoolean(SHOW_CANCEL)) {
            // Falls back to the platform's Cancel string when no cancel text was set.
            builder.setNegativeButton(mCancelStr == null ? getString(android.R.string.cancel) : mCancelStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener != null) {
                        mListener.onCancle();
                    }
                }
            });
        }
        return builder.create();
    }
}
