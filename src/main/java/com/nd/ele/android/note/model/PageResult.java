/*
 * Jackson-mapped page of results: a total count and this page's items of type T. Unknown keys are
 * ignored.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果：总数与本页各项。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageResult<T> implements Serializable {

    /**
     * Total across all pages, not the size of items; the course page shows it as the note total.
     */
    @JsonProperty("count")
    private int count;

    /**
     * Null when the key is absent.
     */
    @JsonProperty("items")
    private List<T> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
