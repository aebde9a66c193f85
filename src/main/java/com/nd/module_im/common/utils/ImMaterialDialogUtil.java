package com.nd.module_im.common.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import android.app.Dialog;

/**
 * Dialog helpers of the IM screens.
 */
public final class ImMaterialDialogUtil {
    private ImMaterialDialogUtil() {
    }

    /** Dismisses a dialog that is showing; null or hidden dialogs are left alone. */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A dialog with a spinning progress, the title (may be null) and the content; not shown yet. */
    public static MaterialDialog createMaterialProgressDialog(Context context, String title, String content) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .cancelable(false);
        if (title != null) {
            builder.title(title);
        }
        return builder.build();
    }
}
