/*
 * Reports layout resource ids for rows that pick several nodes, with separate layouts for the tree
 * list and for search results. It only returns ids, and callers do the inflating.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import com.nd.android.im.orgtree_ui.interf.ISelectNodeItemViewProvider;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

public class SelectNodeItemViewProvider_SelNodes implements ISelectNodeItemViewProvider {

    public SelectNodeItemViewProvider_SelNodes() {
        // never runs; only keeps a reference to the Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getNodeTreeItemViewLayoutId() {
        return R.layout.im_orgtree_sel_nodes_tree_item;
    }

    @Override
    public int getSearchNodeItemViewLayoutId() {
        // Unlike the tree row, search rows here get their own layout.
        return R.layout.im_orgtree_sel_nodes_search_item;
    }
}
