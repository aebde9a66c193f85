package com.nd.hy.android.ele.exam.data.model.body;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A quiz of a session added to the user's wrong-question book, with where it came from.
 */
public class WrongQuestionBody {
    @JsonProperty("session_id")
    private final String mSessionId;
    @JsonProperty("question_id")
    private final String mQuestionId;
    @JsonProperty("source")
    private final String mSource;

    public WrongQuestionBody(String sessionId, String questionId, String source) {
        mSessionId = sessionId;
        mQuestionId = questionId;
        mSource = source;
    }
}
