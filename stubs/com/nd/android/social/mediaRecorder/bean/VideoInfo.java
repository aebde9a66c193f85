// Stand-in for the media recorder library's recorded video.
package com.nd.android.social.mediaRecorder.bean;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    private String videoFilePath;
    private long videoDuration;

    public void setVideoFilePath(String path) {
        videoFilePath = path;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public void setVideoDuration(long duration) {
        videoDuration = duration;
    }

    public long getVideoDuration() {
        return videoDuration;
    }
}
