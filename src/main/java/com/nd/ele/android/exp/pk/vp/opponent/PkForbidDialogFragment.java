/*
 * Shows a two-button alert for a PK whose challenge is refused. newInstance must be used, so that
 * the PK id is in the arguments when onCreateDialog reads it. The negative button has no listener
 * and only closes the alert. The positive button opens random matching for the same PK.
 */
package com.nd.ele.android.exp.pk.vp.opponent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchActivity;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchConfig;

/**
 * Tells that the rival can't be challenged as the user's chances are used up; the user may match
 * at random instead.
 */
public class PkForbidDialogFragment extends DialogFragment {
    private static final String PK_ID = "pk_id";
    private static final String RIVAL_ID = "rival_id";

    public static PkForbidDialogFragment newInstance(String pkId, String rivalId) {
        PkForbidDialogFragment fragment = new PkForbidDialogFragment();
        Bundle args = new Bundle();
        args.putString(PK_ID, pkId);
        args.putString(RIVAL_ID, rivalId);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The id is read once, while the dialog is built, and kept final so the anonymous click
        // listener can capture it.
        final String pkId = getArguments().getString(PK_ID);
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.ele_exp_pk_forbid)
                .setNegativeButton(R.string.ele_exp_pk_cancel, null)
                .setPositiveButton(R.string.ele_exp_pk_random_match, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getActivity() is called at click time, not at build time, so the launch
                        // uses whatever activity hosts the fragment then.
                        PkRandomMatchActivity.launch(getActivity(), new PkRandomMatchConfig.Builder().setPkId(pkId).build());
                    }
                })
                .create();
    }
}
