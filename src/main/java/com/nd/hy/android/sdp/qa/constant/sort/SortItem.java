package com.nd.hy.android.sdp.qa.constant.sort;

/**
 * One choice of the question list's sort and filter menu: its name, the list type it asks for,
 * and whether it keeps only solved (true) or unsolved (false) questions; null keeps both.
 */
public class SortItem {

    private String itemName;
    private int type;
    private Boolean accepted;

    public SortItem(String itemName, int type, Boolean accepted) {
        this.itemName = itemName;
        this.type = type;
        this.accepted = accepted;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getType() {
        return type;
    }

    public Boolean getAccepted() {
        return accepted;
    }
}
