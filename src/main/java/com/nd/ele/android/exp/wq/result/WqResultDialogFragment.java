/*
 * Shows an alert once a wrong-question session has been handed in. showDialog packs the
 * WqResultConfig into the fragment arguments, and onCreateDialog reads it back to choose the
 * message. The OK button finishes the hosting activity.
 */
package com.nd.ele.android.exp.wq.result;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.nd.app.preschool.training.R;

/**
 * Tells that the wrong questions answered again were handed in; closing it leaves the answering.
 */
public class WqResultDialogFragment extends DialogFragment {
    public static final String TAG = "WqResultDialogFragment";
    private static final String CONFIG = "wq_result_config";

    public static void showDialog(FragmentManager fm, WqResultConfig config) {
        WqResultDialogFragment dialog = new WqResultDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(CONFIG, config);
        dialog.setArguments(args);
        // Back presses and taps outside do not close the dialog, so OK is the dialog's own way
        // out.
        dialog.setCancelable(false);
        dialog.show(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WqResultConfig config = (WqResultConfig) getArguments().getSerializable(CONFIG);
        // Response type 1 picks the similar-questions message; every other value, including the
        // default 0, picks the redo one.
        return new AlertDialog.Builder(getActivity())
                .setMessage(config.getResponseType() == 1 ? R.string.ele_exp_wq_result_similar_done
                        : R.string.ele_exp_wq_result_redo_done)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .create();
    }
}
