package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A course document as the course service gives it, with the user's progress when asked for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseDoc implements Serializable {
}
