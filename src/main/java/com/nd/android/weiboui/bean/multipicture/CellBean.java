/*
 * Jackson bean for one cell. Left, top, width and height are whole grid units of the parent
 * layout, and path is the raw outline text. The two JsonIgnore fields hold parsed forms of that
 * text; callers fill them, and they are never read from or written to JSON.
 */
package com.nd.android.weiboui.bean.multipicture;

import android.graphics.Path;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.android.weiboui.utils.PathParser;

/**
 * One picture cell of a layout template: its grid position and size in cells, and an optional
 * outline (SVG path data, in a 960-wide box).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CellBean {
    /**
     * Column index of the cell's first grid square, counted in cells, not pixels.
     */
    private int left;
    private int top;
    private int width;
    private int height;
    /**
     * The raw outline as read from JSON. Changing it does not update pathDataNodes or pathInfo.
     */
    private String path;
    /**
     * Stays null until a caller sets it.
     */
    @JsonIgnore
    private PathParser.PathDataNode[] pathDataNodes;
    /**
     * Also null until set. The annotations on the accessors keep Jackson from treating it as a
     * property.
     */
    @JsonIgnore
    private Path pathInfo;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @JsonIgnore
    public PathParser.PathDataNode[] getPathDataNodes() {
        return pathDataNodes;
    }

    @JsonIgnore
    public void setPathDataNodes(PathParser.PathDataNode[] pathDataNodes) {
        this.pathDataNodes = pathDataNodes;
    }

    @JsonIgnore
    public Path getPathInfo() {
        return pathInfo;
    }

    @JsonIgnore
    public void setPathInfo(Path pathInfo) {
        this.pathInfo = pathInfo;
    }
}
