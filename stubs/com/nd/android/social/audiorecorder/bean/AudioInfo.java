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

    /** The clip's size in bytes where it is a local file, else 0. */
    public long getSize() {
        return uri == null ? 0L : new java.io.File(uri).length();
    }

    public int getDuration() {
        return duration;
    }
}
