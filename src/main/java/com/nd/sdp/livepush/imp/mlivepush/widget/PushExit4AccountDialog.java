/*
 * Wraps a summary dialog shown when the live ends, with a title resource from the caller and a
 * message built from the three counts. It cannot be cancelled; confirm closes it and calls
 * onFinish.
 */
package com.nd.sdp.livepush.imp.mlivepush.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.app.preschool.training.R;

/**
 * 直播结束的小结：观看人数、参与人数与聊天消息数，确认后关闭推流界面
 */
public class PushExit4AccountDialog {
    private final AlertDialog dialog;
    private IClickListener listener;

    private PushExit4AccountDialog(Context context, int titleRes, String bid, int viewNum, int participantNum, int chatMsgCount) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(context.getString(R.string.sl_push_dialog_account, viewNum, participantNum, chatMsgCount))
                .setCancelable(false)
                .setPositiveButton(R.string.sl_push_dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Without a listener, confirm only closes the dialog.
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                })
                .create();
    }

    /**
     * Builds the dialog without showing it; show must be called.
     */
    public static PushExit4AccountDialog newInstance(Context context, int titleRes, String bid, int viewNum, int participantNum, int chatMsgCount) {
        return new PushExit4AccountDialog(context, titleRes, bid, viewNum, participantNum, chatMsgCount);
    }

    public void setListener(IClickListener listener) {
        this.listener = listener;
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
        void onFinish();
    }
}
