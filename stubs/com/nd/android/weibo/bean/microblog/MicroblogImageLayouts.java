// Stand-in for the weibo SDK's page of layout templates.
package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MicroblogImageLayouts {
    @JsonProperty("items")
    private List<MicroblogImageLayout> items;

    public MicroblogImageLayouts() {
    }

    public MicroblogImageLayouts(List<MicroblogImageLayout> items) {
        this.items = items;
    }

    public List<MicroblogImageLayout> getItems() {
        return items;
    }
}
