package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A course link resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUrl implements Serializable {
}
