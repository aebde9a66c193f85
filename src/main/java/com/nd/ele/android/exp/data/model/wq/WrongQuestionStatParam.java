package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Which wrong questions a statistic counts: the user's, mastered or not, marked key or not, of
 * question types, wrong reasons and question tags (null for any).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WrongQuestionStatParam implements Serializable {
    @JsonProperty("user_id")
    private final String userId;
    @JsonProperty("is_mastered")
    private final Boolean mastered;
    @JsonProperty("is_mark_key")
    private final Boolean markKey;
    @JsonProperty("question_types")
    private final List<Integer> questionTypes;
    @JsonProperty("wrong_reasons")
    private final List<TagParam> wrongReasons;
    @JsonProperty("question_tags")
    private final List<TagParam> questionTags;

    public WrongQuestionStatParam(String userId, Boolean mastered, Boolean markKey, List<Integer> questionTypes,
                                  List<TagParam> wrongReasons, List<TagParam> questionTags) {
        this.userId = userId;
        this.mastered = mastered;
        this.markKey = markKey;
        this.questionTypes = questionTypes;
        this.wrongReasons = wrongReasons;
        this.questionTags = questionTags;
    }

    public String getUserId() {
        return userId;
    }
}
