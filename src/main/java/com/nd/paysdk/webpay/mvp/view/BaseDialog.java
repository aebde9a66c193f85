/*
 * Base for the SDK's payment dialogs: applies the nd_pay_dialog_default theme and turns off
 * cancelling, so the back key cannot dismiss it and subclasses must close it themselves.
 */
package com.nd.paysdk.webpay.mvp.view;

import android.app.Dialog;
import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Dialog的通用属性.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.nd_pay_dialog_default);
        setCancelable(false);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
