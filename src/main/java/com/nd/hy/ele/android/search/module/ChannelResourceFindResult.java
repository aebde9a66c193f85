/*
 * Jackson model of one entry of the channel search answer: an item that holds a count and a list
 * of ChannelResourceItem. Unknown JSON keys are skipped at both levels.
 */
package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * One result group of a channel search: the page of items found.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelResourceFindResult implements Serializable {
    /**
     * Null when the JSON has no item key; inside it, a missing count reads as 0 and a missing
     * items list as null.
     */
    @JsonProperty("item")
    private Item item;

    public Item getItem() {
        return item;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item implements Serializable {
        @JsonProperty("count")
        private int count;
        @JsonProperty("items")
        private List<ChannelResourceItem> items;

        public int getCount() {
            return count;
        }

        public List<ChannelResourceItem> getItems() {
            return items;
        }
    }
}
