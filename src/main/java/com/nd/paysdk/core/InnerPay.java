package com.nd.paysdk.core;

import com.nd.paysdk.log.Logger;
import com.nd.paysdk.model.PayState;

/**
 * Hands the result of a payment, from whichever channel, to the listener of the pay caller.
 */
public class InnerPay {

    /** Receives the result of a payment. */
    public interface OnPayListener {
        void onPayComplete(PayState payState, int code, String message);
    }

    private static OnPayListener sListener;

    public static void setOnPayListener(OnPayListener listener) {
        sListener = listener;
    }

    public static void onComplete(PayState payState, int code, String message) {
        Logger.d("pay complete, state=%s, code=%d, message=%s", payState, code, message);
        if (sListener != null) {
            sListener.onPayComplete(payState, code, message);
        }
    }
}
