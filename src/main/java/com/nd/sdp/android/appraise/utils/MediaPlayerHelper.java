/*
 * Process-wide singleton around one MediaPlayer. start stops any clip already playing, then
 * prepares the URL asynchronously and plays it once ready. Because start clears the registered
 * view hash and the completion listener, callers set both after start. stop releases the player
 * and clears both. isPlaying and isCurrentViewPlaying report whether a player exists, so a clip
 * that is still preparing already counts as playing.
 */
package com.nd.sdp.android.appraise.utils;

import android.media.MediaPlayer;
import android.widget.ImageView;

import java.io.IOException;

/**
 * One audio clip plays at a time in the app; the image view that started it (known by its hash
 * code) is the one shown as playing.
 */
public final class MediaPlayerHelper {

    private static final MediaPlayerHelper INSTANCE = new MediaPlayerHelper();

    private MediaPlayer mMediaPlayer;
    /**
     * Zero when no view is registered.
     */
    private int mImageViewHash;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    private MediaPlayerHelper() {
    }

    public static MediaPlayerHelper getInstance() {
        return INSTANCE;
    }

    public void start(String url) {
        // Clears the previous player, view hash and listener, so setImageView and
        // setOnCompletionListener only take effect when called after start.
        stop();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Kept in a local first because stop clears the field before the listener runs.
                MediaPlayer.OnCompletionListener listener = mOnCompletionListener;
                stop();
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false makes MediaPlayer call the completion listener next, which stops
                // and releases the player.
                return false;
            }
        });
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            // A bad URL or a bad state leaves no player behind, and the listener is dropped
            // without being called.
            stop();
        }
    }

    public void setImageView(ImageView imageView) {
        mImageViewHash = imageView == null ? 0 : imageView.hashCode();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public boolean isPlaying() {
        // True from start until stop, including while the clip is still preparing.
        return mMediaPlayer != null;
    }

    public boolean isCurrentViewPlaying(int imageViewHash) {
        return mMediaPlayer != null && mImageViewHash == imageViewHash;
    }

    public void stop() {
        if (mMediaPlayer != null) {
            try {
                // MediaPlayer.stop throws IllegalStateException in states such as preparing;
                // release below runs regardless.
                mMediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mImageViewHash = 0;
        mOnCompletionListener = null;
    }

    /**
     * Same as stop; the singleton itself stays usable afterwards.
     */
    public void destroy() {
        stop();
    }
}
