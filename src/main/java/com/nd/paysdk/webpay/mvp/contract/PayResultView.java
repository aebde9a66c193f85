package com.nd.paysdk.webpay.mvp.contract;

import com.nd.paysdk.model.PayState;

/**
 * A view that receives the result the pay page reports.
 */
public interface PayResultView {
    void onPayResult(PayState payState, int code, String message);
}
