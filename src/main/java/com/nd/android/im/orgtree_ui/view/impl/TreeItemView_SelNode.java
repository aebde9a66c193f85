package com.nd.android.im.orgtree_ui.view.impl;

import android.view.View;

import com.nd.android.im.orgtree_ui.view.TreeItemView;

/**
 * A department row of the organisation tree that can be picked.
 */
public class TreeItemView_SelNode extends TreeItemView {
    public TreeItemView_SelNode(View itemView) {
        super(itemView);
    }
}
