package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A course video, with the user's progress when asked for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseVideo implements Serializable {
}
