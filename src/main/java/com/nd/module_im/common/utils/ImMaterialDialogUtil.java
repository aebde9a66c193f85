package com.nd.module_im.common.utils;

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
}
