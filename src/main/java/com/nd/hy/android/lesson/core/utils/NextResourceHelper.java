/*
 * Asks the study page for its catalog through the method bridge, flattens it to resource rows in
 * list order without duplicates, then finds the current resource by id and returns the entry after
 * it.
 */
package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The resource after the current one in the course's catalog (the study page's, in catalog
 * order); null at the end or without a catalog.
 */
public class NextResourceHelper {
    public static PlatformResourceVo findNextResource(PlatformResource current, PlatformCourseInfo courseInfo) {
        // Any answer that is not a chapter tree, null included, ends the search with null.
        Object catalog = MethodBridge.call("com.nd.hy.android.platform.course.GetCatalog");
        if (!(catalog instanceof PlatformChapterTree)) {
            return null;
        }
        List<PlatformResourceVo> resources = new ArrayList<>();
        for (TreeNode node : ((PlatformChapterTree) catalog).getDataForRecylerView()) {
            // Chapter rows are skipped; contains uses PlatformResourceVo's equals, so a resource
            // listed twice keeps only its first place.
            if (node.isResource() && !resources.contains(node.getResInfo())) {
                resources.add(node.getResInfo());
            }
        }
        // The loop stops one short of the end, so the last resource, or an id not in the list,
        // gives null.
        for (int i = 0; i < resources.size() - 1; i++) {
            if (resources.get(i).getResourceId().equals(current.getResourceId())) {
                return resources.get(i + 1);
            }
        }
        return null;
    }
}
