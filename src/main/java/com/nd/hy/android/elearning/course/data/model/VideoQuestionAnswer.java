package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The user's answer to a question in a course video.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoQuestionAnswer implements Serializable {
}
