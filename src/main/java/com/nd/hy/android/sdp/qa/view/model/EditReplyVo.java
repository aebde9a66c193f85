/*
 * Carries an answer being edited or deleted. replyId travels as id, questionId as question_id and
 * content as content, while index has no annotation.
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * An answer being edited or deleted: its id, question, new text, and place in the list on screen.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EditReplyVo implements Serializable {
    @JsonProperty("id")
    private String replyId;
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("content")
    private String content;
    /**
     * With public get and set methods, Jackson's default visibility also writes this field as
     * index. It stays 0 unless set.
     */
    private int index;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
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

    public void setIndex(int index) {
        this.index = index;
    }
}
