package com.nd.hy.android.elearning.course.data.model.converter;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;

import java.util.List;

/**
 * Keeps the courses to pass first in a TEXT column of the course info table.
 */
public class PriorCourseListConverter extends JsonTypeConverter<List<CourseInfo.PriorCourse>> {
    public PriorCourseListConverter() {
        super(new TypeReference<List<CourseInfo.PriorCourse>>() {
        });
    }
}
