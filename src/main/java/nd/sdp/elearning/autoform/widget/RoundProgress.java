/*
 * Shows a dialog holding only a spinning ProgressBar that the back key cannot close. The caller
 * keeps the returned Dialog and must dismiss it itself.
 */
package nd.sdp.elearning.autoform.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 上传时的圆形进度框，不能取消。
 */
public final class RoundProgress {

    private RoundProgress() {
    }

    public static Dialog show(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
