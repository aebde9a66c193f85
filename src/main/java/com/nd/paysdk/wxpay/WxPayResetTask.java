/*
 * Clears WxPayLauncher.paying after a response so checkPendingResult no longer reports an unknown
 * result.
 */
package com.nd.paysdk.wxpay;

import com.nd.sdp.imapp.fix.Hack;

final class WxPayResetTask implements Runnable {
    WxPayResetTask() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public final void run() {
        WxPayLauncher.paying = false;
    }
}
