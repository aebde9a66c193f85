/*
 * Plain Jackson model holding a course name with start and end dates, all kept as unparsed
 * strings.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CalendarCourseForm {
    @JsonProperty("endDate")
    public String endDate;
    @JsonProperty("name")
    public String name;
    @JsonProperty("startDate")
    public String startDate;



}
