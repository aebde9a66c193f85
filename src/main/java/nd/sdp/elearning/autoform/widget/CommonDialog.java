/*
 * Builds a confirm dialog with cancel and confirm buttons. Cancel simply closes it, while a
 * confirm click is handed to the caller's listener instead of closing the dialog.
 */
package nd.sdp.elearning.autoform.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.app.preschool.training.R;

/**
 * 表单的确认对话框：标题、说明、取消与确定。
 */
public final class CommonDialog {

    private CommonDialog() {
    }

    public static Dialog get(Context context, String title, String message, final ButtonClickListener listener) {
        // The buttons get null listeners here, so the confirm action has to be attached after the
        // dialog is shown.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.autoform_cancel, null)
                .setPositiveButton(R.string.autoform_confirm, null)
                .create();
        // getButton returns the button only once the dialog is shown, which is why the click
        // listener is set in onShow. Because this replaces the default handler, confirming does
        // not close the dialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // listener must not be null, or a confirm click throws. The listener
                        // receives the dialog and dismisses it itself when it is done.
                        listener.onConfirm(dialog);
                    }
                });
            }
        });
        return dialog;
    }

    /**
     * Called on every confirm click while the dialog stays open.
     */
    public interface ButtonClickListener {
        void onConfirm(Dialog dialog);
    }
}
