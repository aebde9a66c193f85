package com.nd.ele.android.exp.core.ai.util;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.ai.AIManager;

/**
 * Sends a quiz page's events to the answering assistant, with the position they concern.
 */
public final class AIUncertainUtil {
    private AIUncertainUtil() {
    }

    public static void postEvent(int eventType, int position) {
        ExpLog.d("AIUncertainUtil", "position " + position);
        AIManager.getInstance().postEvent(eventType);
    }
}
