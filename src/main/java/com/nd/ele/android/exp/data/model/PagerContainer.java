package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list and the total count of the list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerContainer<T> implements Serializable {
    @JsonProperty("items")
    private List<T> items;
    @JsonProperty("total")
    private int total;

    public List<T> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
