package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A course panorama resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PanoramaResource implements Serializable {
}
