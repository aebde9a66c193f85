/*
 * Jackson reads a single web_link string into this object, ignoring other keys, and getWebLink
 * returns it unchanged.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The web address that shares a PK.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PkShareLink implements Serializable {
    @JsonProperty("web_link")
    private String webLink;

    public String getWebLink() {
        return webLink;
    }
}
