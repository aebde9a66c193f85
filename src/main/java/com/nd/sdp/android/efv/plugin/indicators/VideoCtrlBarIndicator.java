/*
 * Chooses the video control bar layout for a plugin: the large layout when the plugin context
 * reports full screen, and the normal one otherwise. It also keeps the bar visible whenever the
 * display mode changes.
 */
package com.nd.sdp.android.efv.plugin.indicators;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.sdp.imapp.fix.Hack;

public class VideoCtrlBarIndicator extends AbsIndicator {

    public VideoCtrlBarIndicator() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int genLayoutId(Plugin plugin) {
        // The layout is chosen again on each call, so it follows the current screen mode.
        return plugin.getPluginContext().isFullScreen() ? R.layout.efv_video_ctrl_bar_large : R.layout.efv_video_ctrl_bar;
    }

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }
}
