/*
 * Asks the user to confirm receipt in an alert with cancel and confirm buttons. It chooses between
 * two messages by a flag kept in the fragment arguments, which the system restores with the
 * fragment. The caller sets the listener afterwards, and the listener is told that same flag only
 * when confirm is pressed.
 */
package com.nd.hy.elearnig.certificate.sdk.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.nd.app.preschool.training.R;

/**
 * Asks the user to confirm receiving the certificate (its paper copy, where one is sent).
 */
public class ReceiveConfirmDialog extends DialogFragment {
    /**
     * Argument key shared by newInstance and onCreateDialog.
     */
    private static final String HAS_ENTITY = "has_entity";
    private IOnConfirmListener mIOnConfirmListener;

    public interface IOnConfirmListener {
        void onConfirm(boolean hasEntity);
    }

    public static ReceiveConfirmDialog newInstance(boolean hasEntity) {
        ReceiveConfirmDialog dialog = new ReceiveConfirmDialog();
        Bundle args = new Bundle();
        args.putBoolean(HAS_ENTITY, hasEntity);
        dialog.setArguments(args);
        return dialog;
    }

    public void setiOnConfirmListener(IOnConfirmListener listener) {
        mIOnConfirmListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments count as false, so a dialog made without newInstance shows the plain
        // message.
        final boolean hasEntity = getArguments() != null && getArguments().getBoolean(HAS_ENTITY);
        return new AlertDialog.Builder(getActivity())
                .setMessage(hasEntity ? R.string.ele_ctf_receive_confirm_entity : R.string.ele_ctf_receive_confirm)
                .setNegativeButton(R.string.ele_ctf_cancel, null)
                .setPositiveButton(R.string.ele_ctf_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel has no listener and only closes the dialog. Confirm reports
                        // hasEntity as it was read when the dialog was created.
                        if (mIOnConfirmListener != null) {
                            mIOnConfirmListener.onConfirm(hasEntity);
                        }
                    }
                })
                .create();
    }
}
