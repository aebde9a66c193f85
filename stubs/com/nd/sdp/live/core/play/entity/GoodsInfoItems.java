// Stand-in for the live SDK's gift (a paid goods item) in the gift panel.
package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsInfoItems {
    private String item_id;
    private String item_name;
    private double price;

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public double getPrice() {
        return price;
    }
}
