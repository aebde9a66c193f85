// Stand-in for the plugin framework's indicator: which layout a plugin shows in the current mode,
// and whether it stays visible when the mode (full screen or not) changes.
package com.nd.hy.android.plugin.frame.core.indicator;

import com.nd.hy.android.plugin.frame.core.Plugin;

public abstract class AbsIndicator {
    public abstract int genLayoutId(Plugin plugin);

    protected abstract boolean getVisibleOnModeChanged(Plugin plugin);

    /** Whether the plugin is shown after a mode change. */
    public boolean isVisibleOnModeChanged(Plugin plugin) {
        return getVisibleOnModeChanged(plugin);
    }
}
