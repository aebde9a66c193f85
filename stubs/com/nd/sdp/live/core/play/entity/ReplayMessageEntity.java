// Stand-in for the live SDK's page of a replay's chat history.
package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayMessageEntity {
    private List<ReplayMessageItems> items = new ArrayList<>();

    public List<ReplayMessageItems> getItems() {
        return items;
    }

    public void setItems(List<ReplayMessageItems> items) {
        this.items = items;
    }
}
