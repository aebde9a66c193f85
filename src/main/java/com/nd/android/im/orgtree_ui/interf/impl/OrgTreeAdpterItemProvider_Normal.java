/*
 * Builds row view holders for an organization tree list. getItemView picks the row kind from the
 * NodeType, inflates the matching layout against the parent, and wraps the view in a node or user
 * holder. Each call creates a new holder, and nothing is cached between calls.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.interf.IOrgTreeAdpterItemProvider;
import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.view.TreeItemView;
import com.nd.android.im.orgtree_ui.view.impl.TreeItemView_Node;
import com.nd.android.im.orgtree_ui.view.impl.TreeItemView_User;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

public class OrgTreeAdpterItemProvider_Normal implements IOrgTreeAdpterItemProvider {

    public OrgTreeAdpterItemProvider_Normal() {
        // never runs; only keeps a reference to the Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private TreeItemView getNodeItemView(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_orgtree_item_tree_node, parent, false);
        return new TreeItemView_Node(view);
    }

    private TreeItemView getUserItemView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_orgtree_item_tree_user, parent, false);
        return new TreeItemView_User(view);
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
            // Any type other than USER or NODE leaves viewHolder null, so the caller gets null
            // back. A null type throws NullPointerException at the switch.
            default:
                break;
        }
        return viewHolder;
    }
}
