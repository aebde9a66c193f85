package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The player configs by session id, so the quiz pages and their bars are handed only the id.
 */
public final class ExpConfigManager {
    private static final ExpConfigManager INSTANCE = new ExpConfigManager();

    private final Map<String, ExpCoreConfig> mCoreConfigs = new HashMap<>();

    private ExpConfigManager() {
    }

    public static ExpConfigManager getInstance() {
        return INSTANCE;
    }

    /** A null config is not kept. */
    public synchronized void setCoreConfig(ExpCoreConfig expCoreConfig) {
        if (expCoreConfig != null) {
            mCoreConfigs.put(expCoreConfig.getSessionId(), expCoreConfig);
        }
    }

    public synchronized ExpCoreConfig getCoreConfig(String sessionId) {
        return mCoreConfigs.get(sessionId);
    }
}
