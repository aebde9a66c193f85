package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's study units and how many there are in all. The items are read as
 * UserStudyUnitVo; the list pages may turn them into cards.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResultUserStudyUnitVo implements Serializable {
    @JsonProperty("total")
    private int totalCount;
    @JsonProperty("items")
    @JsonDeserialize(contentAs = UserStudyUnitVo.class)
    private List<Object> items = new ArrayList<>();

    public int getTotalCount() {
        return totalCount;
    }

    public List<Object> getItems() {
        return items;
    }

    /** The same page with other items. */
    public PagerResultUserStudyUnitVo withItems(List<Object> items) {
        PagerResultUserStudyUnitVo page = new PagerResultUserStudyUnitVo();
        page.totalCount = totalCount;
        page.items = items;
        return page;
    }
}
