/*
 * Parsed from a JSON list of items, each a type string and an integer status, which
 * isTypeStatusOpen searches by type.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The project's module switches: which features (share, ...) are open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleSettings implements Serializable {
    @JsonProperty("items")
    private List<Item> items;

    /**
     * Returns true only when the first item with a matching type has status 1; a null list or a
     * missing type counts as closed, and type must not be null because equals is called on it.
     */
    public boolean isTypeStatusOpen(String type) {
        if (items != null) {
            for (Item item : items) {
                if (type.equals(item.type)) {
                    return item.status == 1;
                }
            }
        }
        return false;
    }

    /**
     * Item has no getters; Jackson fills its fields, and only isTypeStatusOpen reads them.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item implements Serializable {
        @JsonProperty("type")
        private String type;
        @JsonProperty("status")
        private int status;
    }
}
