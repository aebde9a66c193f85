package com.nd.sdp.uc.nduc.listener;

/**
 * Told whether an input is complete enough to go on.
 */
public interface OnEnableChangedListener {
    void onEnableChanged(boolean enable);
}
