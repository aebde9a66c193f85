/*
 * Reports layout resource ids for rows that pick a node. It only returns ids, and callers do the
 * inflating.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import com.nd.android.im.orgtree_ui.interf.ISelectNodeItemViewProvider;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

public class SelectNodeItemViewProvider_SelNode implements ISelectNodeItemViewProvider {

    public SelectNodeItemViewProvider_SelNode() {
        // never runs; only keeps a reference to the Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getNodeTreeItemViewLayoutId() {
        return R.layout.im_orgtree_sel_node_tree_item;
    }

    @Override
    public int getSearchNodeItemViewLayoutId() {
        // Returns the same layout as the tree row, so changing that layout alters both the tree
        // list and the search results.
        return R.layout.im_orgtree_sel_node_tree_item;
    }
}
