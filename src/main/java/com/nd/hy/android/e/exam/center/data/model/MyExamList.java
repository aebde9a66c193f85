/*
 * Jackson model of one page of the user's own exams. totalCount and items come from separate keys.
 * Keys that no field names are ignored.
 */
package com.nd.hy.android.e.exam.center.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the exams the user takes part in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyExamList implements Serializable {
    @JsonProperty("total_count")
    private int totalCount;
    /**
     * Null when the key is absent.
     */
    @JsonProperty("items")
    private List<UserExam> items;

    public int getTotalCount() {
        return totalCount;
    }

    public List<UserExam> getItems() {
        return items;
    }

    /**
     * This nested type shares its simple name with the top-level UserExam in the same package, so
     * code that uses both must qualify one of them, for example as MyExamList.UserExam. Its status
     * is an int, unlike the String status of ExamList.Exam.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserExam implements Serializable {
        @JsonProperty("exam_id")
        private String examId;
        @JsonProperty("name")
        private String name;
        @JsonProperty("type")
        private String type;
        @JsonProperty("sub_type")
        private int subType;
        @JsonProperty("status")
        private int status;
        /**
         * Becomes 0 when the key is missing, so a missing score cannot be told apart from a score
         * of zero.
         */
        @JsonProperty("score")
        private float score;
        @JsonProperty("begin_time")
        private String beginTime;
        @JsonProperty("end_time")
        private String endTime;

        public String getExamId() {
            return examId;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getSubType() {
            return subType;
        }

        public int getStatus() {
            return status;
        }

        public float getScore() {
            return score;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
