// Stand-in for the voice player's callbacks.
package com.nd.android.common.widget.player;

public interface PlayerCallBack {
    void onPlayerStart();

    void onPlayerPause();

    void onPlayerStop();

    void onPlayerCompletion();

    void onPlayModeChange();
}
