// Stand-in for the voice player's settings: whom to tell of playback.
package com.nd.android.common.widget.player;

public class AudioRecordPlayerConfig {
    private final PlayerCallBack callBack;

    private AudioRecordPlayerConfig(PlayerCallBack callBack) {
        this.callBack = callBack;
    }

    public PlayerCallBack getAudioRecordPlayerCallback() {
        return callBack;
    }

    public static class Builder {
        private PlayerCallBack callBack;

        public Builder setAudioRecordPlayerCallback(PlayerCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public AudioRecordPlayerConfig build() {
            return new AudioRecordPlayerConfig(callBack);
        }
    }
}
