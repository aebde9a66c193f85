/*
 * Shows an audio attachment as a tappable icon that downloads the file when there is no local copy
 * and otherwise toggles playback through the shared AudioRecordPlayer. Taps on the static icon and
 * on the animated CirculateBackgroundView both go to onItemClicked, which chooses between
 * download, stop and play. The player callbacks in playerConfig set the playing flag and swap the
 * icon for the animation and back, so the visible state follows the player's start and stop events
 * rather than the tap itself.
 */
package com.nd.sdp.android.todoui.view.widget.taskFile.audioItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.common.widget.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.player.PlayerCallBack;
import com.nd.android.social.audiorecorder.view.CirculateBackgroundView;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.todoui.common.utils.ToastUtils2;
import com.nd.sdp.android.todoui.view.widget.taskFile.TDLTaskFileBaseItemView;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;

public class TDLTaskFileAudioItemView extends TDLTaskFileBaseItemView {
    protected ImageView audioIcon;
    protected CirculateBackgroundView animationView;

    /**
     * Only onPlayerStart sets this to true, and onPlayerStop or onPlayerCompletion set it back to
     * false; onItemClicked reads it to choose between stopping and playing.
     */
    private boolean playing = false;

    /**
     * Built once per view and passed to every playVoice call, so its callbacks update this view's
     * flag and icons.
     */
    private AudioRecordPlayerConfig playerConfig = new AudioRecordPlayerConfig.Builder()
            .setAudioRecordPlayerCallback(new PlayerCallBack() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onPlayerStart() {
                    // The flag must be set before showPlayingState, which does nothing while
                    // playing is false.
                    playing = true;
                    Log.e("HYK", "onPlayerStart");
                    showPlayingState();
                }

                @Override
                public void onPlayerPause() {

                }

                @Override
                public void onPlayerStop() {
                    // Clearing the flag and restoring the icon here is what makes the stop branch
                    // of onItemClicked update the view.
                    playing = false;
                    Log.e("HYK", "onPlayerStop");
                    showIdleState();
                }

                @Override
                public void onPlayerCompletion() {
                    Log.e("HYK", "onPlayerCompletion");
                    playing = false;
                    showIdleState();
                }

                @Override
                public void onPlayModeChange() {

                }
            }).build();

    private View.OnClickListener clickListener = new View.OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {
            onItemClicked();
            Log.e("HYK", "TDLTaskFileAudioItemView mOnClickListener");
        }
    };

    /**
     * The animation is shown only while playing, so a tap on it reaches onItemClicked with playing
     * true and stops playback.
     */
    private CirculateBackgroundView.IOnAnimationClickListener animationClickListener = new CirculateBackgroundView.IOnAnimationClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public boolean onClick(CirculateBackgroundView view) {
            onItemClicked();
            Log.e("HYK", "TDLTaskFileAudioItemView mAnimationClickListener");
            return true;
        }
    };

    public TDLTaskFileAudioItemView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tdl_task_file_audio_item_view;
    }

    @Override
    protected void initViews() {
        super.initViews();

        audioIcon = (ImageView) findViewById(R.id.iv_audio_icon);
        animationView = (CirculateBackgroundView) findViewById(R.id.cbv_animation);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        audioIcon.setOnClickListener(clickListener);
        animationView.setOnAnimationClickListener(animationClickListener);
    }

    private void play() {
        // Halts whatever the shared player is doing before this file starts, so only one clip
        // plays at a time.
        AudioRecordPlayer.INSTANCE.stop();
        // The player is given an Activity, obtained by unwrapping the view's context with
        // StyleUtils.
        AudioRecordPlayer.INSTANCE.playVoice(
                StyleUtils.contextThemeWrapperToActivity(getContext()),
                fileData.getLocalFilePath(),
                playerConfig);
        // This takes effect only if playing is already true; normally the switch happens when
        // onPlayerStart fires.
        showPlayingState();
    }

    private void showPlayingState() {
        // Switches only while the icon is still shown and playback is flagged, so the animation is
        // not restarted.
        if (audioIcon.getVisibility() == View.VISIBLE && playing) {
            audioIcon.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            animationView.startAnimation();
        }
    }

    private void showIdleState() {
        // Acts only while the icon is hidden, so repeated stop or completion callbacks change
        // nothing.
        if (audioIcon.getVisibility() != VISIBLE) {
            audioIcon.setVisibility(View.VISIBLE);
            animationView.endAnimation();
            animationView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: with no file at the local path, a tap starts a download; with the file present and
     * playing true, it stops the player; with the file present and playing false, it calls play().
     */
    private void onItemClicked() {
        Log.e("HYK", "doClickEvent");
        if (!new File(fileData.getLocalFilePath()).exists()) {
            downloadFile();
        } else if (playing) {
            AudioRecordPlayer.INSTANCE.stop();
        } else if (new File(fileData.getLocalFilePath()).exists() && !playing) {
            play();
        } else {
            if (TextUtils.isEmpty(fileData.getDentryID())) {
                downloadFile();
            } else {
                ToastUtils2.show(getContext(),R.string.tdl_edit_task_file_not_exit);
            }
        }
    }
}
