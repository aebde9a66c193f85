/*
 * One page of the collection list read from JSON: the total count and this page's CollectionInfo
 * items.
 */
package com.nd.ele.collection.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏列表的一页：总数与本页的收藏项。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionList implements Serializable {

    /**
     * A missing total stays 0 and missing items stay null.
     */
    @JsonProperty("total")
    private int total;

    @JsonProperty("items")
    private List<CollectionInfo> items;

    public int getTotal() {
        return total;
    }

    public List<CollectionInfo> getItems() {
        return items;
    }
}
