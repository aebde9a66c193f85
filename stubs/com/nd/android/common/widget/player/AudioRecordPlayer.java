// Stand-in for the voice player (a host): plays one clip at a time through android.media.MediaPlayer
// and tells the clip's callbacks when it starts, stops and ends.
package com.nd.android.common.widget.player;

import android.media.MediaPlayer;

import java.io.IOException;

public enum AudioRecordPlayer {
    INSTANCE;

    private MediaPlayer player;
    private AudioRecordPlayerConfig current;

    public synchronized void playVoice(android.content.Context activity, String path, final AudioRecordPlayerConfig config) {
        stop();
        player = new MediaPlayer();
        current = config;
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            player = null;
            current = null;
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (config.getAudioRecordPlayerCallback() != null) {
                    config.getAudioRecordPlayerCallback().onPlayerCompletion();
                }
                stop();
            }
        });
        player.start();
        if (config.getAudioRecordPlayerCallback() != null) {
            config.getAudioRecordPlayerCallback().onPlayerStart();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        AudioRecordPlayerConfig stopped = current;
        current = null;
        if (stopped != null && stopped.getAudioRecordPlayerCallback() != null) {
            stopped.getAudioRecordPlayerCallback().onPlayerStop();
        }
    }
}
