/*
 * Immutable pair of a label and a sort type code for the all-notes sort choices.
 */
package com.nd.ele.android.note.model;

/**
 * 所有笔记的排序项：名称与排序方式（0 最新，1 最热）。
 */
public class SortItem {

    private final String itemName;
    private final int type;

    public SortItem(String itemName, int type) {
        this.itemName = itemName;
        this.type = type;
    }

    public String getItemName() {
        return itemName;
    }

    public int getType() {
        return type;
    }
}
