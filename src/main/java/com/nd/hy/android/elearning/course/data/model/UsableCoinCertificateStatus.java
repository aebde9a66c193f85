package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Whether the user holds a coin certificate that unlocks a chapter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsableCoinCertificateStatus implements Serializable {
}
