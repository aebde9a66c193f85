package com.nd.ele.android.exp.core.provider;

import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.hy.android.commons.bus.EventBus;

/**
 * The events that the quiz pages send to the player's extras (title bars).
 */
public final class ExpPlayerEventProvider {
    public static final String ON_QUESTION_MARK = "ele.exp.core.ON_QUESTION_MARK";

    private ExpPlayerEventProvider() {
    }

    /** An answer was submitted, with its mark if one came back. */
    public static void postQuestionMark(QuestionMarkInfo questionMarkInfo) {
        EventBus.postEvent(ON_QUESTION_MARK, questionMarkInfo);
    }
}
