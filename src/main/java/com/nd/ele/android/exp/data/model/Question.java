package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A question of a paper: its text, the right answer, its type and the types of its sub questions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Question implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("content")
    private String content;
    @JsonProperty("answer")
    private String answer;
    @JsonProperty("qt_info")
    private QuestionTypeInfo qtInfo;
    @JsonProperty("sub_types")
    private List<QuestionTypeInfo> subTypes;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public QuestionTypeInfo getQtInfo() {
        return qtInfo;
    }

    public List<QuestionTypeInfo> getSubTypes() {
        return subTypes;
    }
}
