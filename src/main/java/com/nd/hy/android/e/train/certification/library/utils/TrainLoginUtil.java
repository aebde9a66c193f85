/*
 * Builds the confirm dialog with its title, sign-in message and button texts from resources.
 * Confirm is wired to open the sign-in component's page, and the dialog is shown under the tag
 * LoginWarnDialog.
 */
package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.TrainCertificationConfirmDialog;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Tells a guest that the action needs signing in, and opens the sign-in page on confirm.
 */
public class TrainLoginUtil {
    public static final String LOGIN_PAGE = "cmp://com.nd.sdp.uc_component/login";

    /**
     * The context supplies the strings, and it must stay usable until the user taps confirm,
     * because the listener keeps it to open the page.
     */
    public static void showLoginWarnDialog(final Context context, FragmentManager fragmentManager) {
        TrainCertificationConfirmDialog dialog = TrainCertificationConfirmDialog.newInstance(true, true, true);
        dialog.setTitle(context.getString(R.string.ele_etc_notice));
        dialog.setContent(context.getString(R.string.ele_etc_login_tip));
        dialog.setSureStr(context.getString(R.string.ele_etc_login));
        dialog.setCancelStr(context.getString(R.string.ele_etc_train_cancle));
        dialog.setOnConfirmClickListener(new TrainCertificationConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                AppFactory.instance().goPage(context, LOGIN_PAGE);
            }

            // Cancel adds nothing beyond what the dialog itself does.
            @Override
            public void onCancle() {
            }
        });
        dialog.show(fragmentManager, "LoginWarnDialog");
    }
}
