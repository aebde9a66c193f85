package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The study progress sent for a resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProgressData implements Serializable {
}
