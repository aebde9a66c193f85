/*
 * Mirrors one wrong-question record as the service sends it, and the same object is sent back as
 * the body of updateWrongQuestion. Only the note, the wrong reasons and the mastered and key marks
 * have setters, so those are the fields a caller changes before saving. Unknown keys are ignored
 * on read, and null fields are left out on write.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A question in the user's wrong-question book: the question, the user's last answer and its
 * mark, how often it was answered and answered wrong, his note and wrong reasons, whether it is
 * mastered or marked key, and where it came from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WrongQuestion implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("question")
    private Question question;
    @JsonProperty("user_answer")
    private UserAnswerInfo userAnswer;
    @JsonProperty("user_question_mark")
    private UserQuestionMark userQuestionMark;
    /**
     * answerTimes and wrongTimes are primitives, so a missing key reads as 0.
     */
    @JsonProperty("answer_times")
    private int answerTimes;
    @JsonProperty("wrong_times")
    private int wrongTimes;
    @JsonProperty("note")
    private String note;
    @JsonProperty("wrong_reasons")
    private ArrayList<UserTag> wrongReasons;
    /**
     * Primitive booleans are never null, so NON_NULL never drops them: every serialized copy
     * carries is_mastered and is_mark_key, false unless set.
     */
    @JsonProperty("is_mastered")
    private boolean mastered;
    @JsonProperty("is_mark_key")
    private boolean markKey;
    @JsonProperty("source")
    private Source source;
    /**
     * This is kept as the raw string the service sent; no date parsing happens here.
     */
    @JsonProperty("update_time")
    private String updateTime;

    public String getId() {
        return id;
    }

    public Question getQuestion() {
        return question;
    }

    public UserAnswerInfo getUserAnswer() {
        return userAnswer;
    }

    public UserQuestionMark getUserQuestionMark() {
        return userQuestionMark;
    }

    public int getAnswerTimes() {
        return answerTimes;
    }

    public int getWrongTimes() {
        return wrongTimes;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public ArrayList<UserTag> getWrongReasons() {
        return wrongReasons;
    }

    public void setWrongReasons(ArrayList<UserTag> wrongReasons) {
        // The list is stored as given, not copied, so later changes to it show in this object.
        this.wrongReasons = wrongReasons;
    }

    public boolean isMastered() {
        return mastered;
    }

    public void setMastered(boolean mastered) {
        this.mastered = mastered;
    }

    public boolean isMarkKey() {
        return markKey;
    }

    public void setMarkKey(boolean markKey) {
        this.markKey = markKey;
    }

    public Source getSource() {
        return source;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
