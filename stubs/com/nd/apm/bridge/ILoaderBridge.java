// Stand-in for the APM SDK's bridge between the core and the monitors: the configuration and the
// data blocks the monitors share by name.
package com.nd.apm.bridge;

import com.nd.apm.PlutoApmConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ILoaderBridge {
    protected PlutoApmConfig plutoApmConfig;
    private final Map<String, ILoaderShareBlock> shareBlocks = new ConcurrentHashMap<>();

    public ILoaderBridge(PlutoApmConfig plutoApmConfig) {
        this.plutoApmConfig = plutoApmConfig;
    }

    public PlutoApmConfig getPlutoApmConfig() {
        return plutoApmConfig;
    }

    public abstract void updatePlutoApmConfig(PlutoApmConfig plutoApmConfig);

    public void putShareBlock(String name, ILoaderShareBlock block) {
        shareBlocks.put(name, block);
    }

    public ILoaderShareBlock getShareBlock(String name) {
        return shareBlocks.get(name);
    }
}
