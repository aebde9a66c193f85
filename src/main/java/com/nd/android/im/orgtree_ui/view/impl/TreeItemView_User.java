package com.nd.android.im.orgtree_ui.view.impl;

import android.view.View;

import com.nd.android.im.orgtree_ui.view.TreeItemView;

/**
 * A user row of the organisation tree.
 */
public class TreeItemView_User extends TreeItemView {
    public TreeItemView_User(View itemView) {
        super(itemView);
    }
}
