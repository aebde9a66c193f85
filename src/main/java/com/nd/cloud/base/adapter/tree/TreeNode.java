/*
 * Base of tree nodes linked to a parent and children, with a stored level and a collapsed flag
 * read by TreeList. addChildren is the only place parent links are set, and level is never
 * computed here, so callers must set it.
 */
package com.nd.cloud.base.adapter.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点：子节点、父节点、层级与是否收起
 */
public abstract class TreeNode implements Serializable {

    /**
     * Parent and children are transient, so after deserialization both are null and only level and
     * hidden survive.
     */
    private transient TreeNode parent;
    private transient List<TreeNode> children;
    private int level;
    private boolean hidden;

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public TreeNode getParentNode() {
        return parent;
    }

    /**
     * 子节点，未加入过子节点时为 null
     */
    public List<TreeNode> getChildren() {
        return children;
    }

    public void addChildren(List<? extends TreeNode> nodes) {
        if (children == null) {
            // The list is created lazily, so a node that never got children returns null from
            // getChildren.
            children = new ArrayList<TreeNode>();
        }
        for (TreeNode node : nodes) {
            node.setParent(this);
            children.add(node);
        }
    }

    /**
     * Empties the list but keeps it, so getChildren then returns an empty list rather than null.
     */
    public void clear() {
        if (children != null) {
            children.clear();
        }
    }

    public int level() {
        return level;
    }

    public void level(int level) {
        this.level = level;
    }

    public boolean hide() {
        return hidden;
    }

    public void hide(boolean hidden) {
        this.hidden = hidden;
    }
}
