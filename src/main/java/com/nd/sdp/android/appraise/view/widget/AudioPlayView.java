/*
 * A tappable audio chip that plays or stops the clip at mAudioUrl through the shared
 * MediaPlayerHelper singleton and shows a duration label. Only one clip plays at a time. The
 * helper is given this view's progress ImageView, and that ImageView's hashCode is how the view
 * checks whether it owns the current playback. animationState switches the icon between an
 * animated drawable and a static frame, and the completion listener switches it back when the clip
 * ends. setAudioUrl must be called before a tap, or the tap does nothing.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.utils.MediaPlayerHelper;

public class AudioPlayView extends LinearLayout {
    private static final String TAG = "AudioView";
    private View mRootView;
    private ImageView mIvPlayProgress;
    private TextView mTvDuration;
    private String mAudioUrl;
    private AnimationDrawable mAnimationDrawable;

    public AudioPlayView(Context context) {
        super(context);
        initView();
    }

    public AudioPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this view as the parent returns this view, so mRootView is the chip
        // itself and the click listener covers its whole area.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.apc_view_audio, this);
        mIvPlayProgress = findView(R.id.iv_play_Wprogress);
        mTvDuration = findView(R.id.tv_duration);
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrStopRecord(mAudioUrl);
            }
        });
    }

    public void setAudioPlayViewState() {
        // Asks the shared player whether this view's ImageView is the one it is playing for, so
        // the icon can be brought back in line with the player without a tap.
        animationState(MediaPlayerHelper.getInstance().isCurrentViewPlaying(mIvPlayProgress.hashCode()));
    }


    public void animationState(boolean isAnimation) {
        if (isAnimation) {
            mIvPlayProgress.setImageResource(R.drawable.apc_anim_record_play);
            // The cast requires apc_anim_record_play to be an animation-list drawable.
            mAnimationDrawable = (AnimationDrawable) mIvPlayProgress.getDrawable();
            mAnimationDrawable.start();
        } else {
            mIvPlayProgress.setImageResource(R.drawable.apc_audio_record_playing_03);
        }
    }

    private void playOrStopRecord(String audioUrl) {
        Log.d(TAG, "audioUrl:" + audioUrl);
        // A null or empty URL is ignored, so taps before setAudioUrl have no effect.
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        // A second tap on the view that is playing stops it.
        if (MediaPlayerHelper.getInstance().isCurrentViewPlaying(mIvPlayProgress.hashCode())) {
            MediaPlayerHelper.getInstance().stop();
        } else {
            // Any clip playing for another view is stopped first, so only one plays at a time.
            if (MediaPlayerHelper.getInstance().isPlaying()) {
                MediaPlayerHelper.getInstance().stop();
            }
            MediaPlayerHelper.getInstance().start(audioUrl);
            // Registering the ImageView after start is what makes isCurrentViewPlaying report true
            // for this view on the next tap.
            MediaPlayerHelper.getInstance().setImageView(mIvPlayProgress);
            MediaPlayerHelper.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d(TAG, "--onPlayComplete--");
                    animationState(false);
                }
            });
            animationState(true);
        }
    }

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    public void setDuration(int duration) {
        // Shows whole seconds followed by a double-quote mark, e.g. 12 becomes 12".
        mTvDuration.setText(String.valueOf(duration) + "\"");
    }

    @SuppressWarnings("unchecked")
    private <T> T findView(int id) {
        // Returns null if nothing has been inflated; the unchecked cast gives whatever type the
        // caller assigns to.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }
}
