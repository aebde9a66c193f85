// Stand-in for the audio recorder's clip: its path or URL and its length in milliseconds.
package com.nd.android.social.audiorecorder.bean;

public class AudioInfo {
    private final String uri;
    private final int duration;

    public AudioInfo(String uri, int duration) {
        this.uri = uri;
        this.duration = duration;
    }

    public String getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }
}
