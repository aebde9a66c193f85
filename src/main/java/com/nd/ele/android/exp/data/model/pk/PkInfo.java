/*
 * Maps one list entry of a PK from JSON into read-only fields.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A PK in a list: id, name and when it ends.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PkInfo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    /**
     * Kept as the raw string from JSON; nothing here parses it into a time, so any comparison
     * needs a parse first.
     */
    @JsonProperty("end_time")
    private String endTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEndTime() {
        return endTime;
    }
}
