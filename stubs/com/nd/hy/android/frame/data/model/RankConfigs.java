// Stand-in for the e-learning frame's rank settings: the rank lists the app offers.
package com.nd.hy.android.frame.data.model;

import java.util.List;

public class RankConfigs {
    private List<RankConfigItem> items;

    public List<RankConfigItem> getItems() {
        return items;
    }

    public void setItems(List<RankConfigItem> items) {
        this.items = items;
    }
}
