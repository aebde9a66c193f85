package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A page of a course's exams.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseExam implements Serializable {
}
