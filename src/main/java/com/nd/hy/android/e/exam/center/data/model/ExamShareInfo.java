/*
 * Holds the address from the service's web_url key, where a shared exam opens on the web.
 */
package com.nd.hy.android.e.exam.center.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Where a shared exam opens on the web.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamShareInfo implements Serializable {
    /**
     * Null when the key is absent.
     */
    @JsonProperty("web_url")
    private String webUrl;

    public String getWebUrl() {
        return webUrl;
    }
}
