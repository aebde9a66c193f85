package com.nd.android.im.orgtree_ui.view.impl;

import android.view.View;

import com.nd.android.im.orgtree_ui.view.TreeItemView;

/**
 * A department row of the organisation tree.
 */
public class TreeItemView_Node extends TreeItemView {
    public TreeItemView_Node(View itemView) {
        super(itemView);
    }
}
