package com.nd.hy.android.lesson.core.model.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A business course's chapter tree: top chapters, their sub-chapters and resources.
 */
public class PlatformChapterTree {
    private final List<TreeNode> roots;

    public PlatformChapterTree(List<TreeNode> roots) {
        this.roots = roots;
    }

    /** All nodes in list order (depth first), as the catalog lists show them. */
    public List<TreeNode> getDataForRecylerView() {
        List<TreeNode> nodes = new ArrayList<>();
        for (TreeNode root : roots) {
            root.flatten(1, nodes);
        }
        return nodes;
    }
}
