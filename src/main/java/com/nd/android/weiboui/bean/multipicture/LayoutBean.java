/*
 * Jackson bean for one template; unknown JSON keys are skipped. The grid size and the cell
 * rectangles define the arrangement, and equalesLayouBean compares two templates by that geometry
 * alone, ignoring id, name, icons, image count and spacing.
 */
package com.nd.android.weiboui.bean.multipicture;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A multi-picture layout template: a grid of columns and rows with a space between cells, and
 * the cells the pictures go in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LayoutBean {
    private String id;
    private String name;
    private String icon;
    private String pressedIcon;
    private String layoutUri;
    /**
     * Stored as read; nothing here checks it against the size of cellLayouts.
     */
    private int imageCount;
    private int columCount;
    private int rowCount;
    /**
     * Not compared by equalesLayouBean, so templates that differ only in spacing count as equal.
     */
    private int cellSpace;
    /**
     * Order matters, because equalesLayouBean compares cells position by position.
     */
    private List<CellBean> cellLayouts;

    /** Whether two templates place their cells alike (same grid and the same cells). */
    public boolean equalesLayouBean(LayoutBean other) {
        // Returns false for a null other, a different grid, a missing cell list on either side or
        // different cell counts. Two templates that both lack cell lists are therefore not equal.
        if (other == null || columCount != other.columCount || rowCount != other.rowCount
                || cellLayouts == null || other.cellLayouts == null
                || cellLayouts.size() != other.cellLayouts.size()) {
            return false;
        }
        // Cells are matched by index, so the same cells in another order compare unequal. For
        // example, a 2x1 grid with cells (0,0,1,1) and (1,0,1,1) against the same two reversed
        // gives false.
        for (int i = 0; i < cellLayouts.size(); i++) {
            CellBean a = cellLayouts.get(i);
            CellBean b = other.cellLayouts.get(i);
            // Only the rectangle is compared; the outline paths may differ.
            if (a.getLeft() != b.getLeft() || a.getTop() != b.getTop()
                    || a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) {
                return false;
            }
        }
        // Reached only when every pair of cells matched, which includes two empty lists.
        return true;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPressedIcon() {
        return pressedIcon;
    }

    public void setPressedIcon(String pressedIcon) {
        this.pressedIcon = pressedIcon;
    }

    public String getLayoutUri() {
        return layoutUri;
    }

    public void setLayoutUri(String layoutUri) {
        this.layoutUri = layoutUri;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public int getColumCount() {
        return columCount;
    }

    public void setColumCount(int columCount) {
        this.columCount = columCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getCellSpace() {
        return cellSpace;
    }

    public void setCellSpace(int cellSpace) {
        this.cellSpace = cellSpace;
    }

    public List<CellBean> getCellLayouts() {
        return cellLayouts;
    }

    public void setCellLayouts(List<CellBean> cellLayouts) {
        this.cellLayouts = cellLayouts;
    }
}
