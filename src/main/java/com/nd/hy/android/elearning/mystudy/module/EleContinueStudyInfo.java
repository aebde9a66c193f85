package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * How the user has studied so far (days, completed courses, stars) and the courses to go on with;
 * the type says whether the user has been away more or less than the reminder time ("morethen",
 * "lessthen") or has no course to go on with ("no").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleContinueStudyInfo implements Serializable {
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("type")
    private String type;
    @JsonProperty("total_study_day")
    private int totalStudyDay;
    @JsonProperty("total_complete_course")
    private int totalCompleteCourse;
    @JsonProperty("total_receive_star")
    private int totalReceiveStar;
    @JsonProperty("items")
    private List<CourseVos> item;

    public String getDisplayName() {
        return displayName;
    }

    public String getType() {
        return type;
    }

    public int getTotalStudyDay() {
        return totalStudyDay;
    }

    public int getTotalCompleteCourse() {
        return totalCompleteCourse;
    }

    public int getTotalReceiveStar() {
        return totalReceiveStar;
    }

    public List<CourseVos> getItem() {
        return item;
    }
}
