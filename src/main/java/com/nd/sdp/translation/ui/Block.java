package com.nd.sdp.translation.ui;

import java.util.ArrayList;

/**
 * The items shown under one index entry.
 */
public class Block<T extends Filtrable> extends ArrayList<T> {
    public String index;

    public Block(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }
}
