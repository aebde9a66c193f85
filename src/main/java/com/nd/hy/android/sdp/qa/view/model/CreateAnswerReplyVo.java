package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A reply to an answer: the answer it goes to, its text, and the answer's place in the list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateAnswerReplyVo implements Serializable {
    @JsonProperty("answer_to_id")
    private String answerId;
    @JsonProperty("content")
    private String content;
    private int index;

    public CreateAnswerReplyVo() {
    }

    public CreateAnswerReplyVo(String answerId, int index) {
        this.answerId = answerId;
        this.index = index;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIndex() {
        return index;
    }
}
