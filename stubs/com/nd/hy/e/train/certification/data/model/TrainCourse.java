// Stand-in for the training data library's train course model, as the train gateway returns it.
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A course of a train: its id, title and source (1: business course, else open course).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainCourse implements Serializable {
    @JsonProperty("course_id")
    private String courseId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("source")
    private int source;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
