package com.nd.hy.elearnig.certificate.sdk.impl;

/**
 * Called when the list footer is tapped to load the next page again.
 */
public interface IOnBottomLoadMoreClick {
    void onBottomLoadMoreClick();
}
