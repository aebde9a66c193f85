package com.nd.hy.android.platform.course.core.views.common;

/**
 * A row of a flattened catalog list: its kind, the catalog or resource, its title, and whether it
 * is the first or last resource of its catalog.
 */
public class CatalogListItem<T> {
    private final ItemType itemType;
    private final T data;
    private final String title;
    private boolean firstChild;
    private boolean lastChild;

    public CatalogListItem(ItemType itemType, T data, String title) {
        this.itemType = itemType;
        this.data = data;
        this.title = title;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public T getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFirstChild() {
        return firstChild;
    }

    public void setFirstChild(boolean firstChild) {
        this.firstChild = firstChild;
    }

    public boolean isLastChild() {
        return lastChild;
    }

    public void setLastChild(boolean lastChild) {
        this.lastChild = lastChild;
    }
}
