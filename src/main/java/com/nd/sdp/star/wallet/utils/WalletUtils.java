package com.nd.sdp.star.wallet.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Messages of the wallet screens.
 */
public final class WalletUtils {

    private WalletUtils() {
    }

    /** Shows a failed request's message, or the general one where it has none. */
    public static void showExceptionMessage(Exception ex) {
        String message = ex == null ? null : ex.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = AppFactory.instance().getApplicationContext().getString(R.string.module_wallet_net_work_err);
        }
        Toast.makeText(AppFactory.instance().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
