package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A tag of the user's, such as one of his wrong reasons: its id and text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTag implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("value")
    private String value;

    public UserTag() {
    }

    public UserTag(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
