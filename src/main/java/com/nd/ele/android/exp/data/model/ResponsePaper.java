package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The paper of an answering session: its title, the answer time and the time left (seconds; 0
 * for no limit), the user's answer sheet and the questions in paper order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponsePaper implements Serializable {
    @JsonProperty("title")
    private String title;
    @JsonProperty("answer_time")
    private long answerTime;
    @JsonProperty("remain_time")
    private Long remainTime;
    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;
    @JsonProperty("questions")
    private List<Question> questions;

    public String getTitle() {
        return title;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    /** The whole answer time when the session says nothing of the time left. */
    public long getRemainTime() {
        return remainTime == null ? answerTime : remainTime;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public List<Question> getQuestions() {
        return questions;
    }
}
