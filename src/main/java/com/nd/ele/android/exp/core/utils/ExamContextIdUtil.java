package com.nd.ele.android.exp.core.utils;

/**
 * The context id of the answering under way, which feedback names as the resource's context.
 */
public final class ExamContextIdUtil {
    private static final ExamContextIdUtil INSTANCE = new ExamContextIdUtil();
    private String mContextId;

    private ExamContextIdUtil() {
    }

    public static ExamContextIdUtil getInstance() {
        return INSTANCE;
    }

    public String get() {
        return mContextId;
    }

    public void set(String contextId) {
        mContextId = contextId;
    }
}
