/*
 * Frame animation driven by a main-looper Handler. Each run of next shows the current frame,
 * reports its index, advances with wraparound and reposts itself after that frame's duration.
 * start resets to frame 0 and posts once. stop clears running, removes the pending post and
 * notifies the stopped listener. Frames added while running join the loop on its next pass.
 */
package com.nd.module_im.im.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a frame animation in an image view, one drawable resource per frame, looping until
 * stopped.
 */
public class FasterAnimationsContainer {
    private final ImageView imageView;
    /**
     * Each entry is {drawable resource id, duration in milliseconds}.
     */
    private final List<int[]> frames = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private int index;
    private OnAnimationFrameChangedListener frameChangedListener;
    private OnAnimationStoppedListener stoppedListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The running check ends a run that was already dequeued when stop was called. With no
            // frames, nothing is shown and nothing is reposted.
            if (!running || frames.isEmpty()) {
                return;
            }
            int[] frame = frames.get(index);
            imageView.setImageResource(frame[0]);
            if (frameChangedListener != null) {
                frameChangedListener.onAnimationFrameChanged(index);
            }
            // With 3 frames, index 2 wraps to 0.
            index = (index + 1) % frames.size();
            // The delay is the duration of the frame just shown.
            handler.postDelayed(this, frame[1]);
        }
    };

    public FasterAnimationsContainer(ImageView imageView) {
        this.imageView = imageView;
    }

    public void addFrame(int resId, int duration) {
        frames.add(new int[]{resId, duration});
    }

    public void start() {
        // start does nothing while running, so only one post is ever pending.
        if (!running) {
            running = true;
            index = 0;
            handler.post(next);
        }
    }

    public void stop() {
        // stop does nothing when not running, so the stopped listener fires once per run.
        if (running) {
            running = false;
            handler.removeCallbacks(next);
            if (stoppedListener != null) {
                stoppedListener.onAnimationStopped();
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void setOnAnimationFrameChangedListener(OnAnimationFrameChangedListener listener) {
        this.frameChangedListener = listener;
    }

    public void setOnAnimationStoppedListener(OnAnimationStoppedListener listener) {
        this.stoppedListener = listener;
    }

    public interface OnAnimationFrameChangedListener {
        void onAnimationFrameChanged(int frameIndex);
    }

    public interface OnAnimationStoppedListener {
        void onAnimationStopped();
    }
}
