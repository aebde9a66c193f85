package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A page of courses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseQuery implements Serializable {
}
