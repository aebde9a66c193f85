package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A courseware item of a paper (the content of its quiz): its title and resource type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseWareObject implements Serializable {
    @JsonProperty("title")
    private String mTitle;
    @JsonProperty("res_type")
    private String mResType;

    public String getTitle() {
        return mTitle;
    }

    public String getResType() {
        return mResType;
    }
}
