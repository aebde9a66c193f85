/*
 * Jackson model of one page of the exam list. totalCount and items are read from separate keys, so
 * totalCount need not equal items.size(). Keys that no field names are ignored.
 */
package com.nd.hy.android.e.exam.center.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * One page of exams or competitions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamList implements Serializable {
    @JsonProperty("total_count")
    private int totalCount;
    /**
     * Null when the response has no items key, so callers must check before iterating.
     */
    @JsonProperty("items")
    private List<Exam> items;

    public int getTotalCount() {
        return totalCount;
    }

    public List<Exam> getItems() {
        return items;
    }

    /**
     * A lighter list entry than ExamDetail, and its types differ: status and endAnswerTime are
     * Strings here, while ExamDetail holds an int status and a long end answer time.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Exam implements Serializable {
        @JsonProperty("exam_id")
        private String examId;
        @JsonProperty("title")
        private String title;
        @JsonProperty("begin_time")
        private String beginTime;
        @JsonProperty("end_time")
        private String endTime;
        @JsonProperty("end_answer_time")
        private String endAnswerTime;
        /**
         * Becomes 0 when the key is missing, so a missing count cannot be told apart from a count
         * of zero.
         */
        @JsonProperty("examinee_count")
        private int examineeCount;
        @JsonProperty("cover_url")
        private String coverUrl;
        /**
         * Compare this value as text. For example, "60" equals the service's value, but the number
         * 60 never equals this String.
         */
        @JsonProperty("status")
        private String status;
        @JsonProperty("duration")
        private long duration;
        @JsonProperty("type")
        private String type;
        @JsonProperty("sub_type")
        private int subType;
        /**
         * A missing key leaves this at 0. By the getter's rule, 0 is not 4, so such an exam is
         * treated as having its paper in the exam service.
         */
        @JsonProperty("paper_location")
        private int paperLocation;

        public String getExamId() {
            return examId;
        }

        public String getTitle() {
            return title;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        /** The answer deadline, after the end time. */
        public String getEndAnswerTime() {
            return endAnswerTime;
        }

        public int getExamineeCount() {
            return examineeCount;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        /** 50 answering, 60 to answer, 70 answered, as text. */
        public String getStatus() {
            return status;
        }

        /** Answer time in seconds. */
        public long getDuration() {
            return duration;
        }

        public String getType() {
            return type;
        }

        public int getSubType() {
            return subType;
        }

        /** Where the paper is kept: 4 the resource repository, others the exam service. */
        public int getPaperLocation() {
            return paperLocation;
        }
    }
}
