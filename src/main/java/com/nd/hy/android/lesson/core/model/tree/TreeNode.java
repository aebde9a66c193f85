package com.nd.hy.android.lesson.core.model.tree;

import com.nd.hy.android.lesson.core.model.PlatformResourceVo;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a catalog tree: a chapter (or knowledge point) with child nodes, or a resource leaf.
 * depth is 1 for the top level.
 */
public class TreeNode {
    public int depth;
    private final String text;
    private final PlatformResourceVo resInfo;
    private final List<TreeNode> children = new ArrayList<>();

    /** A chapter or knowledge point. */
    public TreeNode(String text) {
        this.text = text;
        this.resInfo = null;
    }

    /** A resource. */
    public TreeNode(PlatformResourceVo resInfo) {
        this.text = resInfo.getTitle();
        this.resInfo = resInfo;
    }

    public String getText() {
        return text;
    }

    public PlatformResourceVo getResInfo() {
        return resInfo;
    }

    public boolean isResource() {
        return resInfo != null;
    }

    /** The resource's type code; -1 for a chapter. */
    public int getResType() {
        return resInfo == null ? -1 : resInfo.getType();
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode addChild(TreeNode child) {
        children.add(child);
        return this;
    }

    /** The node and all below it, depth first, with their depths set from this node's. */
    void flatten(int nodeDepth, List<TreeNode> out) {
        depth = nodeDepth;
        out.add(this);
        for (TreeNode child : children) {
            child.flatten(nodeDepth + 1, out);
        }
    }
}
