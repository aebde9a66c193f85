package com.nd.sdp.android.lemon;

/**
 * The view side of a lemon MVP pair: the screen a presenter drives.
 */
public interface LemonView {
}
