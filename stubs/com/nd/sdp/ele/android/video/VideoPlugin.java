// Stand-in for the video player's plugin: a plugin of the player screen, told when playback starts.
package com.nd.sdp.ele.android.video;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

public abstract class VideoPlugin extends Plugin {
    public VideoPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    public VideoPlayer getVideoPlayer() {
        return (VideoPlayer) getPluginContext().getService(VideoPlayer.SERVICE);
    }

    public void onVideoPlayStart() {
    }
}
