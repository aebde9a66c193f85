// Stand-in for the wallet payment library's request callback: the answer, or the failure, on the main thread.
package com.nd.sdp.walletpaycommon.cmd;

public interface WalletPaymentHttpCallback {
    void onHttpSuccess(Object result);

    void onHttpFail(Exception ex);
}
