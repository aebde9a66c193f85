/*
 * Jackson reads a question's mark and its list of sub marks; ExpCoreUtil.sortMarks orders that
 * list in place by each sub's sort number.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The mark of a user's answer to a question: its score and status (1 right), and the marks of its
 * sub questions in their order numbers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserQuestionMark implements Serializable {
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("score")
    private float score;
    /**
     * An absent status leaves 0, which is not the right-answer value 1.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("subs")
    private List<Sub> subs;

    public String getQuestionId() {
        return questionId;
    }

    public float getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public List<Sub> getSubs() {
        return subs;
    }

    /**
     * Sub is the one mutable part: setStatus can change status after parsing, while sortNumber and
     * score stay as read.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Sub implements Serializable {
        /**
         * The key that sortMarks orders by; subs with equal numbers keep their list order because
         * Collections.sort is stable.
         */
        @JsonProperty("sort_number")
        private int sortNumber;
        @JsonProperty("score")
        private float score;
        @JsonProperty("status")
        private int status;

        public int getSortNumber() {
            return sortNumber;
        }

        public float getScore() {
            return score;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
