/*
 * Jackson model of one search hit. The item's fields and those of its nested Extra map one to one
 * onto snake_case JSON keys, and unknown keys are skipped. Both classes are Serializable, so a hit
 * can go whole into an Intent or Bundle; Extra must stay Serializable for that, because it is a
 * field.
 */
package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A resource found in a channel: course, train, exam, specialty or plan, certificate or lecturer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelResourceItem implements Serializable {
    /**
     * The id and the type are kept as the strings sent; no set of type values is checked here.
     */
    @JsonProperty("resource_id")
    private String resourceId;
    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("cover_url")
    private String coverUrl;
    /**
     * Numeric fields are primitives, so a key missing from the JSON leaves 0, not null.
     */
    @JsonProperty("user_count")
    private int userCount;
    @JsonProperty("time_status")
    private int timeStatus;
    /**
     * Start and end times are kept as the server's strings, not parsed.
     */
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("end_time")
    private String endTime;
    /**
     * Stays null when the JSON has no extra object.
     */
    @JsonProperty("extra")
    private Extra extra;

    public String getResourceId() {
        return resourceId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getTimeStatus() {
        return timeStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Extra getExtra() {
        return extra;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Extra implements Serializable {
        @JsonProperty("node_id")
        private String nodeId;
        @JsonProperty("start_year")
        private String startYear;
        /**
         * Scores and the period are doubles, so fractional values from the JSON are kept.
         */
        @JsonProperty("total_course_score")
        private double totalCourseScore;
        @JsonProperty("pass_score")
        private double passScore;
        @JsonProperty("period")
        private double period;
        /**
         * Course and unit counts, like the outer numbers, default to 0 when missing.
         */
        @JsonProperty("option_course_count")
        private int optionCourseCount;
        @JsonProperty("require_course_count")
        private int requireCourseCount;
        @JsonProperty("unit_count")
        private int unitCount;

        public String getNodeId() {
            return nodeId;
        }

        public String getStartYear() {
            return startYear;
        }

        public double getTotalCourseScore() {
            return totalCourseScore;
        }

        public double getPassScore() {
            return passScore;
        }

        public double getPeriod() {
            return period;
        }

        public int getOptionCourseCount() {
            return optionCourseCount;
        }

        public int getRequireCourseCount() {
            return requireCourseCount;
        }

        public int getUnitCount() {
            return unitCount;
        }
    }
}
