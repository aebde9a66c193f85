package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The exercises placed in a course video.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoExerciseInfo implements Serializable {
}
