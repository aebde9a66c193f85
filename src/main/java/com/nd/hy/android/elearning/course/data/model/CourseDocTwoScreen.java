package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A course document for the two-screen view.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseDocTwoScreen implements Serializable {
}
