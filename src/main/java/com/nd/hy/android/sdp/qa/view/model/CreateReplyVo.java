/*
 * Carries an answer's text and pictures to the service. Through the annotated fields it reads back
 * the answer's id and its question id from the JSON reply.
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * An answer to a question: its text and pictures.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateReplyVo implements Serializable {
    /**
     * Has a getter but no setter, so only Jackson fills it, from the JSON it reads.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("content")
    private String content;
    /**
     * Stays null unless the setter is called; by Jackson's default a null list is written as JSON
     * null.
     */
    @JsonProperty("attach_pictures")
    private List<AttachImageUrl> attachImageUrls;

    public String getId() {
        return id;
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

    public List<AttachImageUrl> getAttachImageUrls() {
        return attachImageUrls;
    }

    public void setAttachImageUrls(List<AttachImageUrl> attachImageUrls) {
        this.attachImageUrls = attachImageUrls;
    }
}
