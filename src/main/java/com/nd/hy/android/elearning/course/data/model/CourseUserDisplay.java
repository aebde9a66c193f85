package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A page of a course's learners as shown to others.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUserDisplay implements Serializable {
}
