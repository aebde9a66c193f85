/*
 * Shows an alert with a minute-and-second countdown of an account lock and closes it when the
 * count runs out. show first replaces any dialog and timer still open. dismiss, the dismiss
 * listener and the timer's end all cancel the same timer, so the timer stops together with its
 * dialog.
 */
package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * The dialog that says the account is locked, counting down the time until it may log in again.
 */
public class LockAccountDialog {
    private final Context mContext;
    private AlertDialog mDialog;
    private CountDownTimer mCountDownTimer;

    public LockAccountDialog(Context context) {
        mContext = context;
    }

    /** Shows the dialog for a lock of that many seconds. */
    public void show(long seconds) {
        // Clears the previous dialog and timer first, so repeated calls leave one of each.
        dismiss();
        View view = LayoutInflater.from(mContext).inflate(R.layout.nduc_view_lock_account, null);
        final TextView tvTime = view.findViewById(R.id.tv_time);
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.nduc_lock_account)
                .setView(view)
                .setPositiveButton(R.string.nduc_got_it, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Compares against mDialog so that the late dismissal of a dialog replaced
                        // by a newer show cannot cancel the newer timer. A dismissal by the button
                        // also ends the count here.
                        if (dialog == mDialog && mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                            mCountDownTimer = null;
                        }
                    }
                })
                .create();
        // Ticks once a second over the whole lock. For example, 125000 ms left shows 2 minutes and
        // 5 seconds.
        mCountDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long minute = millisUntilFinished / (1000 * 60);
                long second = (millisUntilFinished / 1000) % 60;
                tvTime.setText(mContext.getString(R.string.nduc_lock_account_counter_down_time, minute, second));
            }

            @Override
            public void onFinish() {
                // When the count reaches zero, the dialog closes itself.
                dismiss();
            }
        }.start();
        mDialog.show();
    }

    public void dismiss() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
