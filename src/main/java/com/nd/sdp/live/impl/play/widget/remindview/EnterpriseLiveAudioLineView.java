/*
 * Text overlay shown on the player while only audio plays. It sets its own label, and a click asks
 * the player registered through setAudioView to go back to video.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * 只听声音时盖在播放区域上的提示，点击回到视频
 */
public class EnterpriseLiveAudioLineView extends TextView {

    /**
     * 提示所在的播放器
     */
    public interface IEnterpriseLiveAudioView {
        /**
         * 从声音回到视频
         */
        void audioToStudio();
    }

    private IEnterpriseLiveAudioView audioView;

    public EnterpriseLiveAudioLineView(Context context) {
        // Delegates, so both constructors set the label and the click listener.
        this(context, null);
    }

    public EnterpriseLiveAudioLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.live_audio_line_back_to_video);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before setAudioView is called, or after it was given null, does nothing.
                if (audioView != null) {
                    audioView.audioToStudio();
                }
            }
        });
    }

    public void setAudioView(IEnterpriseLiveAudioView audioView) {
        this.audioView = audioView;
    }
}
