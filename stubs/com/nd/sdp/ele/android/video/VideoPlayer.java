// Stand-in for the video player (a host): the player screen and the arguments it was opened with;
// finishing it closes the screen.
package com.nd.sdp.ele.android.video;

import android.app.Activity;
import android.os.Bundle;

public class VideoPlayer {
    public static final String SERVICE = "video_player";

    private final Activity activity;
    private final Bundle arguments;

    public VideoPlayer(Activity activity, Bundle arguments) {
        this.activity = activity;
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void finish() {
        activity.finish();
    }
}
