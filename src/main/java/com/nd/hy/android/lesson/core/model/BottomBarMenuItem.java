package com.nd.hy.android.lesson.core.model;

/**
 * An item of the study page's bottom bar menu: icon, text and id.
 */
public class BottomBarMenuItem {
    private final int iconResId;
    private final int titleResId;
    private final int itemId;

    public BottomBarMenuItem(int iconResId, int titleResId, int itemId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.itemId = itemId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getItemId() {
        return itemId;
    }
}
