/*
 * Holds one page of courses as Jackson maps it from JSON: items goes to courseList and total to
 * totalCount, and any other field is ignored.
 */
package com.nd.hy.android.sdp.qa.view.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's courses and the total count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseList implements Serializable {
    @JsonProperty("items")
    private List<ModuleItem> courseList;
    /**
     * Read from the reply's own total field, apart from the list's size. It stays 0 when the field
     * is missing.
     */
    @JsonProperty("total")
    private int totalCount;

    public List<ModuleItem> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<ModuleItem> courseList) {
        this.courseList = courseList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
