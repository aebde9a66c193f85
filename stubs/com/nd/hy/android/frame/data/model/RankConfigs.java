// Stand-in for the e-learning frame's rank settings: the app's rank boards.
package com.nd.hy.android.frame.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RankConfigs {
    @JsonProperty("items")
    private List<RankConfigItem> items;

    public List<RankConfigItem> getItems() {
        return items;
    }
}
