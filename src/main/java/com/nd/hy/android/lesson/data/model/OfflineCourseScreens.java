package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;

import java.io.Serializable;
import java.util.List;

/**
 * A page of an offline course's sessions and the number of all that match.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfflineCourseScreens implements Serializable {
    @JsonProperty("items")
    private List<OfflineCourseScreenItem> items;
    @JsonProperty("total")
    private int total;

    public List<OfflineCourseScreenItem> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
