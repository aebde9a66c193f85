// Stand-in for the plugin framework's plugin: a part of a host screen with its own view; the host
// attaches the view (onBindView, then onCreated) and tells it when the app ends.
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
        onBindView(view);
        onCreated();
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

    @SuppressWarnings("unchecked")
    public <T> T findViewById(int id) {
        return view == null ? null : (T) view.findViewById(id);
    }

    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the plugin's view; animate is not used here. */
    public void show(boolean animate) {
        show();
    }

    public boolean isVisible() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** The plugin's name in the host's plugin list. */
    public String getId() {
        return pluginEntry.getName();
    }

    /** The host's size and place on the screen (the plugin's own view here). */
    public int getAppWidth() {
        return view == null ? 0 : view.getWidth();
    }

    public int getAppHeight() {
        return view == null ? 0 : view.getHeight();
    }

    public int[] getLocationOnScreen() {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }

    /** The host passes the back key to its plugins. */
    public void onBackPressed() {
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
