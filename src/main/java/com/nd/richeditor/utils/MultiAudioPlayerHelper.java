/*
 * Toggles playback of local audio files through the shared AudioRecordPlayer and animates an
 * ImageView while a file plays. mPlayingPath records which file is playing. It is set when the
 * player reports start and cleared on stop or completion, so playOrStop can tell a second tap on
 * the same file from a tap on a new one. On start the effect view gets an animation list; on stop
 * it gets a still image, and then the helper drops its reference to the view.
 */
package com.nd.richeditor.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.common.widget.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.player.PlayerCallBack;
import com.nd.app.preschool.training.R;

import java.io.File;

public class MultiAudioPlayerHelper {

    /**
     * Null or empty when nothing is playing; it is compared case-insensitively.
     */
    private String mPlayingPath;
    private ImageView mEffectView;

    public MultiAudioPlayerHelper() {

    }

    public void release() {
        mPlayingPath = null;
        mEffectView = null;
        AudioRecordPlayer.INSTANCE.stop();
    }

    /**
     * 播放语音或停止播放
     *
     * @return 是否播放，false：停止播放或文件不存在
     */
    public boolean playOrStop(Context pContext, String pPlayingPath, ImageView effectView) {
        // A missing path or a nonexistent file shows a toast and leaves the current playback
        // untouched.
        if (TextUtils.isEmpty(pPlayingPath) || !(new File(pPlayingPath)).exists()) {  //文件不合法
            ToastUtils.display(R.string.richeditor_audio_recore_file_not_exist);
            return false;
        }

        // For example, tapping the same file twice: the first call plays it and returns true, and
        // the second stops it and returns false.
        if (pPlayingPath.equalsIgnoreCase(mPlayingPath)) { //相同路径停播放
            stopPlay();
            return false;
        } else {
            //播放新的语音
            stopPlay();
            // Stopping first means only one file plays at a time. The new path is recorded only
            // when the player reports that playback has started.
            play(pContext, pPlayingPath, effectView);
            return true;
        }
    }

    private void play(final Context pContext, final String pPlayingPath, final ImageView effectView) {
        AudioRecordPlayerConfig mConfig = new AudioRecordPlayerConfig.Builder().setAudioRecordPlayerCallback(new PlayerCallBack() {
            @Override
            public void onPlayerStart() {
                // State is set in the start callback, so isPlaying reflects what the player
                // actually began.
                mPlayingPath = pPlayingPath;
                mEffectView = effectView;
                startAudioAnimation();
            }

            @Override
            public void onPlayerStop() {
                mPlayingPath = null;
                stopAudioAnimation();
            }

            @Override
            public void onPlayerPause() {
            }

            @Override
            public void onPlayerCompletion() {
                mPlayingPath = null;
                stopAudioAnimation();
            }

            @Override
            public void onPlayModeChange() {
            }
        }).build();

        AudioRecordPlayer.INSTANCE.playVoice(pContext, pPlayingPath, mConfig);
    }

    private void startAudioAnimation() {
        if (mEffectView != null) {
            // The background is cleared before the animation list is set, and the drawable is
            // started only if the resource inflated as an AnimationDrawable.
            mEffectView.setBackgroundDrawable(null);
            mEffectView.setBackgroundResource(R.drawable.richeditor_animlist_play_audio);

            Drawable background = mEffectView.getBackground();
            if (background != null && background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).start();
            }
        }
    }

    private void stopAudioAnimation() {
        if (mEffectView != null) {
            Drawable background = mEffectView.getBackground();
            if (background != null && background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).stop();
            }
            mEffectView.setBackgroundResource(R.drawable.richeditor_audio_record_0);
            // The view is forgotten after it is reset, so a later stop or completion callback does
            // not touch it.
            mEffectView = null;
        }
    }

    public boolean isPlaying(String pPlayingPath) {
        if (mPlayingPath == null) {
            return false;
        }
        return mPlayingPath.equalsIgnoreCase(pPlayingPath);
    }

    public boolean isPlaying() {
        return !TextUtils.isEmpty(mPlayingPath);
    }

    public void stopPlay() {
        AudioRecordPlayer.INSTANCE.stop();
        // The path is set to empty rather than null. isPlaying() treats both as idle, and
        // isPlaying(path) returns false for any non-empty path.
        mPlayingPath = "";
    }

    public void stopPlayByPath(String pPlayingPath) {
        if (isPlaying(pPlayingPath)) {
            stopPlay();
        }
    }

}
