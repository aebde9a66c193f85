/*
 * Carries a question's new text, with questionId written under the JSON name id rather than
 * question_id.
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A question's new text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EditQuestionVo implements Serializable {
    /**
     * The Java name is questionId but the JSON key is id, so whatever is set here travels as id.
     */
    @JsonProperty("id")
    private String questionId;
    @JsonProperty("content")
    private String content;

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
}
