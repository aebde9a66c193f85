/*
 * Builds and shows the confirm-end-live dialog at once: cancel only closes it, and exit calls the
 * caller's listener.
 */
package com.nd.sdp.livepush.imp.mlivepush.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.app.preschool.training.R;

/**
 * 推流界面的对话框
 */
public final class PushMainDialogBuilder {
    private PushMainDialogBuilder() {
    }

    /**
     * 确认结束直播
     */
    public static AlertDialog showExitDialog(Context context, final IExitDialogClickListener listener) {
        // The dialog is already showing when it is returned. The listener must not be null,
        // because exit calls it without a check.
        return new AlertDialog.Builder(context)
                .setMessage(R.string.sl_push_dialog_exit_confirm)
                .setNegativeButton(R.string.sl_push_dialog_cancel, null)
                .setPositiveButton(R.string.sl_push_dialog_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick();
                    }
                })
                .show();
    }

    public interface IExitDialogClickListener {
        void onClick();
    }
}
