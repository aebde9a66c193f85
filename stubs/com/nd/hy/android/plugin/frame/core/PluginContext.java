// Stand-in for the plugin framework's host: the screen the plugins live in, whether it is full screen,
// the host's services (the video player...) by name, and the host object itself (get()).
package com.nd.hy.android.plugin.frame.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PluginContext {
    private final Context context;
    private final Map<String, Object> services = new HashMap<>();
    private boolean fullScreen;
    private Object host;

    public PluginContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Object get() {
        return host;
    }

    public void setHost(Object host) {
        this.host = host;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void putService(String name, Object service) {
        services.put(name, service);
    }

    public Object getService(String name) {
        return services.get(name);
    }
}
