package com.nd.richeditor.sdk.config;

import com.nd.richeditor.sdk.cs.CsObjectConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The content-service settings of each editor user (by source id), set by the screen that hosts
 * the editor.
 */
public class RichEditorConfig {
    private static final RichEditorConfig INSTANCE = new RichEditorConfig();
    private final Map<String, CsObjectConfig> csObjectConfigs = new ConcurrentHashMap<>();

    public static RichEditorConfig INSTANCE() {
        return INSTANCE;
    }

    public void putCsObjectConfig(String sourceId, CsObjectConfig config) {
        csObjectConfigs.put(sourceId, config);
    }

    public CsObjectConfig getCsObjectConfig(String sourceId) {
        return sourceId == null ? null : csObjectConfigs.get(sourceId);
    }
}
