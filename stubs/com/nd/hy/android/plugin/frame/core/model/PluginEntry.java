// Stand-in for the plugin framework's plugin description: the plugin's name.
package com.nd.hy.android.plugin.frame.core.model;

public class PluginEntry {
    private final String name;

    public PluginEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
