package com.nd.module_im.search_v2.utils;

/**
 * How a search key matched a contact; a lower weight ranks higher, NO_MATCH has none.
 */
public enum MatchTypes {
    NO_MATCH(-1),
    REMARK(1),
    NAME_FULL(2),
    ID(3),
    NAME_PART(4);

    private final int weight;

    MatchTypes(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }
}
