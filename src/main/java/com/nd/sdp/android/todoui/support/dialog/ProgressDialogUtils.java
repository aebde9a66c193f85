/*
 * Builds Material dialogs: indeterminate progress dialogs, which are returned without being shown,
 * and a two-button confirmation dialog that reports the choice through ConfirmCallback.
 */
package com.nd.sdp.android.todoui.support.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nd.app.preschool.training.R;

/**
 * <p>Title:          progressDialog Utils
 * <p>Description:    获取progressDialog的工具类
 */
public final class ProgressDialogUtils {

    /**
     * Receives the confirmation dialog's result; one method is called per button press.
     */
    public interface ConfirmCallback {

        void onPositive2();

        void onNegative2();

    }

    /**
     * 创建一个progressDialog
     * @param context context
     * @param title 标题
     * @param content 内容
     * @return 返回progressDialog
     */
    public static MaterialDialog createProgressDialog(@NonNull Context context, String title, String content) {
        // Delegates with cancelAble false, so the dialog cannot be dismissed by back press or
        // outside tap.
        return createProgressDialog(context, title, content, false);
    }

    /**
     * 创建一个cancelAble 的progressDialog
     * @param context context
     * @param title 标题
     * @param content 内容
     * @param cancelAble 是否可以点击外部取消
     * @return progressDialog
     */
    public static MaterialDialog createProgressDialog(@NonNull Context context, String title, String content, boolean cancelAble) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        // Empty or null title and content are skipped rather than set, so the dialog leaves those
        // areas out.
        if (!TextUtils.isEmpty(title)) {
            builder = builder.title(title);
        }

        if (!TextUtils.isEmpty(content)) {
            builder = builder.content(content);
        }

        // progress(true, 0) makes the spinner indeterminate; build() does not show the dialog, so
        // the caller must call show() and later dismiss it.
        return builder.theme(Theme.LIGHT)
                .progress(true, 0)
                .cancelable(cancelAble)
                .build();
    }

    /**
     * 显示确认对话框
     */
    public static void showConfirmDialog(Context context, String title, String content, final ConfirmCallback callback) {
        // Title and content are passed as given, unlike createProgressDialog, which skips empty
        // values; the dialog is shown immediately.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(R.string.tdl_task_info_ok)
                .negativeText(R.string.tdl_task_info_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The dialog is cancelled before the callback runs; both buttons follow
                        // this order.
                        dialog.cancel();
                        callback.onPositive2();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.cancel();
                        callback.onNegative2();
                    }
                })
                .show();
    }


}
