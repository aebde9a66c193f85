package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A user's answer sheet of a paper in a session, with when it was last answered (ms, as the server sends it).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPaperAnswer implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("paper_id")
    private String paperId;
    @JsonProperty("latest_answer_time")
    private Long latestAnswerTime;

    public String getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPaperId() {
        return paperId;
    }

    public Long getLatestAnswerTime() {
        return latestAnswerTime;
    }

    /** The last answer time as text for page arguments, "" when there is none. */
    public String getFinialLatestAnswerTimeStr() {
        return latestAnswerTime == null ? "" : String.valueOf(latestAnswerTime);
    }
}
