// Stand-in for the video player's playback speed: its label and factor.
package com.nd.sdp.ele.android.video.core.model.rate;

public interface IRate {
    int getStrId();

    float getSpeed();
}
