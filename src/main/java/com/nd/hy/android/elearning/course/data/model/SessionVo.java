package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A study session of a course resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionVo implements Serializable {
}
