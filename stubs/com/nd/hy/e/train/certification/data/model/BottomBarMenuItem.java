// Stand-in for the training data library's bottom-bar menu item: icon, label and the item's id.
package com.nd.hy.e.train.certification.data.model;

public class BottomBarMenuItem {
    private int drawableId;
    private int textId;
    private final int id;

    public BottomBarMenuItem(int drawableId, int textId, int id) {
        this.drawableId = drawableId;
        this.textId = textId;
        this.id = id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getTextId() {
        return textId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public int getId() {
        return id;
    }
}
