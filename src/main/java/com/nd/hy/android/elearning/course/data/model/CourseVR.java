package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A course VR resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseVR implements Serializable {
}
