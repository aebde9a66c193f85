// Stand-in for the video player library: a plain view that stands where the video would be and keeps
// the player's state (the address, playing or paused, the speed); it decodes nothing.
package com.nd.sdp.liveplay.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Renders no video, unlike the library's player: this stub shows only a black TextView with a play
 * or pause sign, the address and any speed other than 1.
 */
public class LivePlayer {
    private final TextView surface;
    private String url;
    private boolean playing;
    private float speed = 1f;

    public LivePlayer(Context context) {
        surface = new TextView(context);
        surface.setBackgroundColor(Color.BLACK);
        surface.setTextColor(Color.WHITE);
        surface.setGravity(Gravity.CENTER);
        surface.setTag("live_player");
    }

    public void attach(ViewGroup container) {
        if (surface.getParent() instanceof ViewGroup) {
            ((ViewGroup) surface.getParent()).removeView(surface);
        }
        container.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void play(String url) {
        this.url = url;
        playing = url != null && !url.isEmpty();
        show();
    }

    public void pause() {
        playing = false;
        show();
    }

    public void resume() {
        playing = url != null && !url.isEmpty();
        show();
    }

    public void release() {
        playing = false;
        if (surface.getParent() instanceof ViewGroup) {
            ((ViewGroup) surface.getParent()).removeView(surface);
        }
    }

    public boolean setSpeed(float speed) {
        if (speed <= 0) {
            return false;
        }
        this.speed = speed;
        show();
        return true;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getUrl() {
        return url;
    }

    private void show() {
        surface.setText((playing ? "\u25B6 " : "\u2016 ") + (url == null ? "" : url) + (speed != 1f ? " x" + speed : ""));
    }
}
