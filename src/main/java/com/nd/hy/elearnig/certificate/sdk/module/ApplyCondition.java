package com.nd.hy.elearnig.certificate.sdk.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One condition of getting a certificate, and whether the user meets it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyCondition implements Serializable {
    @JsonProperty("title")
    private String title;
    @JsonProperty("finished")
    private boolean finished;

    public String getTitle() {
        return title;
    }

    public boolean isFinished() {
        return finished;
    }
}
