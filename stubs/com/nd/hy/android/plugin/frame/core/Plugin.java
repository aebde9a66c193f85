// Stand-in for the plugin framework's plugin: a part of a host screen with its own view; the host
// attaches the view (onCreated, then onBindView) and tells it when the app ends.
package com.nd.hy.android.plugin.frame.core;

import android.content.Context;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

public abstract class Plugin {
    private final PluginContext pluginContext;
    private final PluginEntry pluginEntry;
    private View view;

    public Plugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        this.pluginContext = pluginContext;
        this.pluginEntry = pluginEntry;
    }

    /** Called by the host with the plugin's view. */
    public void attach(View view) {
        this.view = view;
        onCreated();
        onBindView(view);
    }

    public PluginContext getPluginContext() {
        return pluginContext;
    }

    public PluginEntry getPluginEntry() {
        return pluginEntry;
    }

    public Context getContext() {
        return pluginContext.getContext();
    }

    public void onCreated() {
    }

    public void onBindView(View view) {
    }

    public void onAppDestroy() {
    }

    public View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public boolean isFullScreen() {
        return pluginContext.isFullScreen();
    }

    public void setFullScreen(boolean fullScreen) {
        pluginContext.setFullScreen(fullScreen);
    }
}
