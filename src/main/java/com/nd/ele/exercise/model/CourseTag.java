/*
 * Plain, Serializable data for a course tag read from JSON: tag_type, tag_value and tag_name, with
 * unknown fields ignored. ExerciseResultWrapper uses it for the next tag to study. Any field
 * missing from the JSON stays null.
 */
package com.nd.ele.exercise.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 课程标签：章节目录或知识点。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseTag implements Serializable {

    @JsonProperty("tag_type")
    private String tagType;

    @JsonProperty("tag_value")
    private String tagValue;

    @JsonProperty("tag_name")
    private String tagName;

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
