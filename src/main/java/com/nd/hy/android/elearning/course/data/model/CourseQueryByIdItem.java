package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One course of a query by course ids.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseQueryByIdItem implements Serializable {
}
