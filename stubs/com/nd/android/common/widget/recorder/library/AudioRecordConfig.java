// Stand-in for the recorder library's global settings: the last built config is the one in use.
package com.nd.android.common.widget.recorder.library;

public class AudioRecordConfig {
    private static AudioRecordConfig current;

    private final int maxRecordTime;
    private final int minRecordTime;
    private final RandomFileNameGenerator pathGenerator;
    private final int volumeChangeDuration;
    private final DefaultAudioRecordCallback callback;

    private AudioRecordConfig(Builder builder) {
        maxRecordTime = builder.maxRecordTime;
        minRecordTime = builder.minRecordTime;
        pathGenerator = builder.pathGenerator;
        volumeChangeDuration = builder.volumeChangeDuration;
        callback = builder.callback;
    }

    public static AudioRecordConfig getCurrent() {
        return current;
    }

    public int getMaxRecordTime() {
        return maxRecordTime;
    }

    public int getMinRecordTime() {
        return minRecordTime;
    }

    public RandomFileNameGenerator getPathGenerator() {
        return pathGenerator;
    }

    public int getVolumeChangeDuration() {
        return volumeChangeDuration;
    }

    public DefaultAudioRecordCallback getCallback() {
        return callback;
    }

    public static class Builder {
        private int maxRecordTime;
        private int minRecordTime;
        private RandomFileNameGenerator pathGenerator;
        private int volumeChangeDuration;
        private DefaultAudioRecordCallback callback;

        public Builder setMaxRecordTime(int maxRecordTime) {
            this.maxRecordTime = maxRecordTime;
            return this;
        }

        public Builder setMinRecordTime(int minRecordTime) {
            this.minRecordTime = minRecordTime;
            return this;
        }

        public Builder setRecrodPathGenerator(RandomFileNameGenerator generator) {
            this.pathGenerator = generator;
            return this;
        }

        public Builder setVolumeChangeDuration(int duration) {
            this.volumeChangeDuration = duration;
            return this;
        }

        public Builder setCallback(DefaultAudioRecordCallback callback) {
            this.callback = callback;
            return this;
        }

        public AudioRecordConfig build() {
            current = new AudioRecordConfig(this);
            return current;
        }
    }
}
