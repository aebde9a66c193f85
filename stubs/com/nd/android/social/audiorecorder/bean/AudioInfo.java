// Stand-in for the voice recorder's clip: where the recording is, its size and length.
package com.nd.android.social.audiorecorder.bean;

public class AudioInfo {
    private final String uri;
    private final long size;
    private final int duration;

    public AudioInfo(String uri, long size, int duration) {
        this.uri = uri;
        this.size = size;
        this.duration = duration;
    }

    public String getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public int getDuration() {
        return duration;
    }
}
