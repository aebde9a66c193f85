/*
 * Carries two strings, a session and a path, as a Serializable value that Jackson maps to and from
 * JSON while ignoring unknown keys.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Where an answer sheet's attachments are uploaded: the content service session and folder.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CsUploadParam implements Serializable {
    @JsonProperty("session")
    private String session;
    @JsonProperty("path")
    private String path;

    /**
     * Jackson needs this no-argument constructor to build the object before it fills the fields
     * from JSON.
     */
    public CsUploadParam() {
    }

    public CsUploadParam(String session, String path) {
        this.session = session;
        this.path = path;
    }

    public String getSession() {
        return session;
    }

    public String getPath() {
        return path;
    }
}
