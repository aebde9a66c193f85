/*
 * Wraps a confirm dialog for leaving rehearsal. It is built once in newInstance; cancel only
 * closes it, and exit calls the listener given to setListener.
 */
package com.nd.sdp.livepush.imp.mlivepush.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.app.preschool.training.R;

/**
 * 调试（彩排）中退出的确认
 */
public class PushDebugExitDialog {
    private final AlertDialog dialog;
    /**
     * May be set after creation or left null; the click reads it only when exit is pressed.
     */
    private IClickListener listener;

    private PushDebugExitDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.sl_push_dialog_debug_exit_confirm)
                .setNegativeButton(R.string.sl_push_dialog_cancel, null)
                .setPositiveButton(R.string.sl_push_dialog_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Without a listener, exit only closes the dialog.
                        if (listener != null) {
                            listener.confirm();
                        }
                    }
                })
                .create();
    }

    /**
     * Builds the dialog without showing it; show must be called.
     */
    public static PushDebugExitDialog newInstance(Context context) {
        return new PushDebugExitDialog(context);
    }

    public void setListener(IClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface IClickListener {
        void confirm();
    }
}
