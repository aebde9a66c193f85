package com.nd.sdp.android.lottiewrapper.event;

import android.view.View;

/**
 * Told when a touch lands on the image layer with the refId it was registered under.
 */
public interface LottieClickEventListener {

    void dealWithClickEvent(View view, String refId);
}
