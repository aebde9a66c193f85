/*
 * Shows a cancelable spinner dialog with a title and a message, and can add a Cancel button.
 * Pressing that button runs the caller's click listener, then cancels the attached Future with
 * interruption, then cancels the dialog. Both hooks are read at click time, so they can be set
 * after the dialog is constructed.
 */
package nd.erp.android.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.concurrent.Future;

/**
 * 一 对象的介绍信息
 * -----------------------------------------
 * 类名：LoadingDialog
 * 中文名：加载提示对话框
 * 适应平台：
 * 适应范围：
 * <p/>
 * 二 功能说明
 * --LoadingDialog 加载对话框。
 * <p/>
 * 三 注意事项
 * -----------------------------------------
 */
public class LoadingDialog extends ProgressDialog {
    private DialogInterface.OnClickListener onCancelClickListener;
    private Future abortFutureOnCancel;

    public LoadingDialog(Context context, String title, String message) {
        // The three-argument form always adds the Cancel button.
        this(context, title, message, true);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LoadingDialog(Context context, String title, String message, boolean isSetCancelButton) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);

        setTitle(title);
        setMessage(message);
        setIndeterminate(false);
        // A back-key cancel calls cancel() directly and skips the button handler, so it neither
        // calls the click listener nor cancels the Future.
        setCancelable(true);

        if (isSetCancelButton) {
            setButton(context.getString(R.string.erp_library_cancel), new OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onCancelClickListener != null)
                        onCancelClickListener.onClick(dialog, which);
                    if (abortFutureOnCancel != null)
                        abortFutureOnCancel.cancel(true);
                    cancel();
                }
            });
        }
    }

    public Future getAbortFutureOnCancel() {
        return abortFutureOnCancel;
    }

    public void setAbortFutureOnCancel(Future abortFutureOnCancel) {
        this.abortFutureOnCancel = abortFutureOnCancel;
    }

    /**
     * This takes a click listener, not an OnCancelListener, so it overloads the inherited setter
     * instead of replacing it. It only affects the Cancel button.
     */
    public void setOnCancelListener(DialogInterface.OnClickListener onCancelListener) {
        this.onCancelClickListener = onCancelListener;
    }
}
