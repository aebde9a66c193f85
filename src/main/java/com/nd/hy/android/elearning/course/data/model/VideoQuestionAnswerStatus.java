package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Whether an answer to a question in a course video is right.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoQuestionAnswerStatus implements Serializable {
}
