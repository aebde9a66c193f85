// Stand-in for the media recorder library's video options.
package com.nd.android.social.mediaRecorder.internal;

import java.io.Serializable;

public class RecorderOption implements Serializable {
    private final int width;
    private final int height;
    private int maxVideoDuration;
    private int minVideoDuration;

    public RecorderOption(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public int getMinVideoDuration() {
        return minVideoDuration;
    }
}
