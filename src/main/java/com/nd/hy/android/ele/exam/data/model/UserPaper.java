package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The paper of an answering session: its name, when the user's time ends and its quizzes in order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPaper implements Serializable {
    @JsonProperty("exam_name")
    private String mExamName;
    @JsonProperty("user_finish_time")
    private long mUserFinishTime;
    @JsonProperty("questions")
    private List<PaperQuestion> mQuestions;

    public String getExamName() {
        return mExamName;
    }

    public long getUserFinishTime() {
        return mUserFinishTime;
    }

    public List<PaperQuestion> getQuestions() {
        return mQuestions;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PaperQuestion implements Serializable {
        @JsonProperty("id")
        private String mId;
        @JsonProperty("res_type")
        private String mResType;
        @JsonProperty("content")
        private String mContent;

        public String getId() {
            return mId;
        }

        /** "courseware" for a courseware item, otherwise a QTI quiz. */
        public String getResType() {
            return mResType;
        }

        public String getContent() {
            return mContent;
        }
    }
}
