/*
 * Supplies row view holders for a tree list used when picking users. getItemView maps USER and
 * NODE to selection-style layouts and wraps each newly inflated view in TreeItemView_SelUser or
 * TreeItemView_SelNode. Both inflating helpers are public, so callers can also ask for one kind
 * directly without a NodeType.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.interf.IOrgTreeAdpterItemProvider;
import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.view.TreeItemView;
import com.nd.android.im.orgtree_ui.view.impl.TreeItemView_SelNode;
import com.nd.android.im.orgtree_ui.view.impl.TreeItemView_SelUser;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

public class OrgTreeAdpterItemProvider_SelUsers implements IOrgTreeAdpterItemProvider {

    public OrgTreeAdpterItemProvider_SelUsers() {
        // never runs; only keeps a reference to the Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TreeItemView getNodeItemView(ViewGroup parent) {
        // Inflating with attachToRoot false returns the row itself rather than the parent, so it
        // can be wrapped before the list attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_orgtree_item_sel_tree_node, parent, false);
        return new TreeItemView_SelNode(view);
    }

    public TreeItemView getUserItemView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_orgtree_item_sel_tree_user, parent, false);
        return new TreeItemView_SelUser(view);
    }

    @Override
    public TreeItemView getItemView(NodeType type, ViewGroup parent) {
        TreeItemView viewHolder = null;
        switch (type) {
            case USER:
                viewHolder = getUserItemView(parent);
                break;
            case NODE:
                viewHolder = getNodeItemView(parent);
                break;
            // Unmatched types return null, so callers must handle a missing holder.
            default:
                break;
        }
        return viewHolder;
    }
}
