package com.nd.ele.android.exp.wq.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.nd.hy.android.commons.bus.EventBus;

/**
 * A spinner with a message while the wrong-question book works; cancelling it tells the page
 * (ele_exp_wq_event_dismiss_progress_dialog) to drop the work.
 */
public class ProgressDialog extends DialogFragment {
    public static final String TAG = "WqProgressDialog";
    private static final String MESSAGE = "message";

    public static ProgressDialog newInstance(String message) {
        ProgressDialog dialog = new ProgressDialog();
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(getActivity());
        dialog.setMessage(getArguments().getString(MESSAGE));
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        EventBus.postEventSticky("ele_exp_wq_event_dismiss_progress_dialog");
    }

    /** Also when the dialog was never shown. */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }
}
