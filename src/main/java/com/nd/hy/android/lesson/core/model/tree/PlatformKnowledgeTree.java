package com.nd.hy.android.lesson.core.model.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A business course's knowledge-point tree: knowledge points, their sub-points and resources.
 */
public class PlatformKnowledgeTree {
    private final List<TreeNode> roots;

    public PlatformKnowledgeTree(List<TreeNode> roots) {
        this.roots = roots;
    }

    /** All nodes in list order (depth first), as the knowledge lists show them. */
    public List<TreeNode> getDataForRecylerView() {
        List<TreeNode> nodes = new ArrayList<>();
        for (TreeNode root : roots) {
            root.flatten(1, nodes);
        }
        return nodes;
    }
}
