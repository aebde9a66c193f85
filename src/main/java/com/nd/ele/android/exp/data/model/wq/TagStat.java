/*
 * Holds one tag from a statistics or catalogue response: its type, value, display name and how
 * many wrong questions carry it. Unknown JSON keys are ignored, and a missing count stays 0.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A tag with how many wrong questions carry it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagStat implements Serializable {
    @JsonProperty("tag_type")
    private String tagType;
    @JsonProperty("tag_value")
    private String tagValue;
    @JsonProperty("tag_name")
    private String tagName;
    @JsonProperty("count")
    private int count;

    public String getTagType() {
        return tagType;
    }

    public String getTagValue() {
        return tagValue;
    }

    public String getTagName() {
        return tagName;
    }

    public int getCount() {
        return count;
    }
}
