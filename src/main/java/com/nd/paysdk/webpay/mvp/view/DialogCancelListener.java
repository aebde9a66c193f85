/*
 * Positive-button listener for the close confirmation that WebDialog shows. Clicking it calls
 * WebDialog.finishPay, which destroys the page, dismisses the dialog and reports whatever pay
 * state was stored.
 */
package com.nd.paysdk.webpay.mvp.view;

import android.content.DialogInterface;

import com.nd.sdp.imapp.fix.Hack;

/**
 * <pre>
 * 描述:
 *  点击确定 交易取消.
 * </pre>
 */

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final WebDialog dialog;

    DialogCancelListener(WebDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The state reported is whatever onPayResult last stored, or the default cancel.
        dialog.finishPay();
    }
}
