package com.nd.ele.android.exp.core.ai;

import com.nd.ele.android.exp.common.utils.ExpLog;

/**
 * The answering assistant's event feed (0 quiz shown, 1 answer card shown, 2 answer changed, 3
 * quiz loaded, 4 answered right, 5 answered wrong). The app holds no assistant, so the events are
 * only logged.
 */
public final class AIManager {
    private static final AIManager INSTANCE = new AIManager();

    private AIManager() {
    }

    public static AIManager getInstance() {
        return INSTANCE;
    }

    public void postEvent(int eventType) {
        ExpLog.d("AIManager", "event " + eventType);
    }
}
