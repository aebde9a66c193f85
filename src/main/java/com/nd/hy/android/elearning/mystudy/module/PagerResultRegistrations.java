package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's enrollments and how many there are in all.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResultRegistrations implements Serializable {
    @JsonProperty("total")
    private int totalCount;
    @JsonProperty("items")
    private List<Registration> items = new ArrayList<>();

    public int getTotalCount() {
        return totalCount;
    }

    public List<Registration> getItems() {
        return items;
    }
}
