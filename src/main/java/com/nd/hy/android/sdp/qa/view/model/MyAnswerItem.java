/*
 * Reads one of the user's answers from JSON straight into private fields, with getters and setters
 * hidden from Jackson. Because of that, accessors such as getLike_count and is_current_user_like
 * add no JSON names of their own. The like count and the like flag are the only fields with
 * setters.
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * One of the user's answers, with the question it answers.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyAnswerItem implements Serializable {
    @JsonProperty("id")
    private String myAnswerId;
    @JsonProperty("content")
    private String content;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("like_count")
    private int likeCount;
    @JsonProperty("is_current_user_like")
    private boolean currentUserLike;
    /**
     * The answered question, nested under question and read into QuestionList.QuestionItem; it is
     * null when that field is absent.
     */
    @JsonProperty("question")
    private QuestionList.QuestionItem questionDetail;

    public String getMyAnswerId() {
        return myAnswerId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLike_count() {
        return likeCount;
    }

    /**
     * Changes only this object; nothing here sends the new count anywhere.
     */
    public void setLike_count(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean is_current_user_like() {
        return currentUserLike;
    }

    public void setIs_current_user_like(boolean currentUserLike) {
        this.currentUserLike = currentUserLike;
    }

    public QuestionList.QuestionItem getQuestionDetail() {
        return questionDetail;
    }
}
