/*
 * A list of root TreeNodes that flattens into display rows, walking each root depth-first in list
 * order.
 */
package com.nd.cloud.base.adapter.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表：根节点的列表，可按展开状态铺平成显示的行
 */
public class TreeList extends ArrayList<TreeNode> {

    /**
     * 按先序铺平，收起的节点不展开其子节点
     */
    public List<TreeNode> visibleNodes() {
        List<TreeNode> rows = new ArrayList<TreeNode>();
        for (TreeNode node : this) {
            addVisible(node, rows);
        }
        return rows;
    }

    private static void addVisible(TreeNode node, List<TreeNode> rows) {
        // A node is always listed and hide() only skips its children: a collapsed A with children
        // B and C yields just A, an expanded one A, B, C.
        rows.add(node);
        if (!node.hide() && node.getChildren() != null) {
            for (TreeNode child : node.getChildren()) {
                addVisible(child, rows);
            }
        }
    }
}
