/*
 * Checks that the item providers used for picking users give rows that can be picked, while the
 * Normal providers used for browsing do not. This is checked for both org-tree rows and
 * search-result rows. The shared FrameLayout only serves as the parent passed when views are
 * created.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import android.widget.FrameLayout;

import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.view.SelSearchItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrgTreeItemProviderTest {
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void pickingProvidersMakeRowsThatCanBePickedAndTheBrowsingOneDoesNot() {
        // For the same USER node type, isSelectable on the row view tells the picking provider
        // apart from the browsing one.
        assertTrue(new OrgTreeAdpterItemProvider_SelUsers().getItemView(NodeType.USER, parent).isSelectable());
        assertFalse(new OrgTreeAdpterItemProvider_Normal().getItemView(NodeType.USER, parent).isSelectable());
        // Picking search rows are SelSearchItemView instances; browsing search rows are not.
        assertTrue(new SearchAdapterItemProvider_SelUsers().getSearchUserItemView(parent) instanceof SelSearchItemView);
        assertFalse(new SearchAdapterItemProvider_Normal().getSearchUserItemView(parent) instanceof SelSearchItemView);
    }

    @Test
    public void rowKindsWithoutAViewGiveNone() {
        // The Normal provider has no view for MORE rows and returns null.
        assertNull(new OrgTreeAdpterItemProvider_Normal().getItemView(NodeType.MORE, parent));
    }
}
