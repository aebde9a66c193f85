package com.nd.sdp.android.lemon;

/**
 * The view side of the MVP pair; a presenter is attached to one.
 */
public interface LemonView {
}
