package com.nd.sdp.uc.nduc.listener;

/**
 * Tells whether the user has agreed to the user agreement.
 */
public interface OnProvideAgreementStatueListener {
    boolean hasAgreed();
}
