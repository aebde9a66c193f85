package com.nd.ele.android.exp.core.data.manager;

/**
 * The player's codes of an answer's result, from the mark's status (1 right).
 */
public final class ExpCodeTableManager {
    public static final int RESULT_RIGHT = 1;
    public static final int RESULT_WRONG = 2;

    private ExpCodeTableManager() {
    }

    public static int transformAnswerResult(int markStatus) {
        return markStatus == 1 ? RESULT_RIGHT : RESULT_WRONG;
    }
}
