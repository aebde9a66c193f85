/*
 * Wraps a dialog saying rehearsal is ending, worded for video or audio. The exit button calls the
 * listener, while the continue button only records the choice, which the caller reads later
 * through isContinuePush.
 */
package com.nd.sdp.livepush.imp.mlivepush.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.app.preschool.training.R;

/**
 * 调试（彩排）将结束：继续正式直播，或退出
 */
public class PushDebugRemindDialog {
    private final AlertDialog dialog;
    private IClickListener listener;
    /**
     * False until continue is pressed and never reset, so a reused instance keeps reporting true.
     */
    private boolean continuePush;

    private PushDebugRemindDialog(Context context, long ifVideo) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(ifVideo == 1 ? R.string.sl_push_dialog_debug_remind_video : R.string.sl_push_dialog_debug_remind_audio)
                .setNegativeButton(R.string.sl_push_dialog_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Exit is the negative button here, and it closes the dialog without a
                        // call when no listener is set.
                        if (listener != null) {
                            listener.confirm();
                        }
                    }
                })
                .setPositiveButton(R.string.sl_push_dialog_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Continue makes no callback; the caller must poll isContinuePush.
                        continuePush = true;
                    }
                })
                .create();
    }

    /**
     * @param ifVideo 1 视频直播，其它为语音直播
     */
    public static PushDebugRemindDialog newInstance(Context context, long ifVideo) {
        return new PushDebugRemindDialog(context, ifVideo);
    }

    public void setListener(IClickListener listener) {
        this.listener = listener;
    }

    /**
     * 是否选择了继续正式直播
     */
    public boolean isContinuePush() {
        return continuePush;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface IClickListener {
        void confirm();
    }
}
