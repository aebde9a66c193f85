package com.nd.android.im.orgtree_ui.view.impl;

import android.view.View;

import com.nd.android.im.orgtree_ui.view.TreeItemView;

/**
 * A user row of the organisation tree that can be picked.
 */
public class TreeItemView_SelUser extends TreeItemView {
    public TreeItemView_SelUser(View itemView) {
        super(itemView);
    }
}
