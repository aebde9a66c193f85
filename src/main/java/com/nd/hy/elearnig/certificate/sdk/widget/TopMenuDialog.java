/*
 * Builds a list dialog with share and download entries, shows it at once, and wraps it so the
 * caller can close it later. A tap maps the row index to a service code through a parallel array
 * and passes that code to the caller's callback.
 */
package com.nd.hy.elearnig.certificate.sdk.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.nd.app.preschool.training.R;
import com.nd.hy.elearnig.certificate.sdk.config.Constant;

/**
 * The detail page's more menu: share, or download the certificate.
 */
public class TopMenuDialog {
    private final AlertDialog mDialog;

    public interface MenuClick {
        void clickMenu(int serveCode);
    }

    private TopMenuDialog(AlertDialog dialog) {
        mDialog = dialog;
    }

    public static TopMenuDialog open(Activity activity, final MenuClick menuClick) {
        // The order must match the labels below: index 0 maps to SHARE and index 1 to DOWNLOAD, so
        // a tap on the second row reports DOWNLOAD.
        final int[] codes = {Constant.SHARE, Constant.DOWNLOAD};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{activity.getString(R.string.ele_ctf_menu_share), activity.getString(R.string.ele_ctf_menu_download)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                menuClick.clickMenu(codes[which]);
                            }
                        })
                .create();
        // Shown before returning, so callers get an open dialog. A tap on a list item also closes
        // it, as AlertDialog does for setItems.
        dialog.show();
        return new TopMenuDialog(dialog);
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
