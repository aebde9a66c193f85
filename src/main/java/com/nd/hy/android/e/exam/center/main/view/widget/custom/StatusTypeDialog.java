/*
 * Shows a single-choice list built from the hyeec_status_type array, with the entry at the current
 * status index checked, and reports the index of the tapped entry to the listener.
 */
package com.nd.hy.android.e.exam.center.main.view.widget.custom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.nd.app.preschool.training.R;

/**
 * Picks the status the exam list shows: all, or one of the answer states (hyeec_status_type).
 */
public class StatusTypeDialog extends DialogFragment {
    /**
     * Index into hyeec_status_type. Set it before the dialog is created, because onCreateDialog
     * reads it once to pick the checked entry.
     */
    private int mCurrentStatusType;
    private OnTypeClickListener mOnTypeClickListener;

    public interface OnTypeClickListener {
        void onClick(android.view.View view, int statusType);
    }

    public void setCurrentStatusType(int statusType) {
        mCurrentStatusType = statusType;
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        mOnTypeClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(R.array.hyeec_status_type, mCurrentStatusType, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnTypeClickListener != null) {
                            // No view is at hand in this callback, so null is passed; which is the
                            // tapped entry's position in the array.
                            mOnTypeClickListener.onClick(null, which);
                        }
                    }
                })
                .create();
    }
}
