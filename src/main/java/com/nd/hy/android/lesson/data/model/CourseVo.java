package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A business course as the course service gives it: its id, the id of its business (for an
 * offline course, the offline course's id) and its title.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseVo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("business_course_id")
    private String businessCourseId;
    @JsonProperty("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public String getTitle() {
        return title;
    }
}
