package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;

import java.util.List;

/**
 * Finds resources in a flattened catalog tree.
 */
public class TreeUtil {

    /** The position of the resource's row; -1 when it isn't listed (or either is null). */
    public static int computeResourceIndex(List<TreeNode> nodes, PlatformResourceVo resource) {
        if (nodes != null && resource != null) {
            for (int i = 0; i < nodes.size(); i++) {
                if (resource.equals(nodes.get(i).getResInfo())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
