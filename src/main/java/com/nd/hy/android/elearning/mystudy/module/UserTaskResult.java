package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's tasks and how many there are in all.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTaskResult implements Serializable {
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<UserTaskVo> items = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public List<UserTaskVo> getItems() {
        return items;
    }
}
