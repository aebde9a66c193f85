package com.nd.android.im.orgtree_ui.interf;

import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.view.TreeItemView;

/**
 * Makes the rows of the organisation tree; null for kinds it doesn't show.
 */
public interface IOrgTreeAdpterItemProvider {
    TreeItemView getItemView(NodeType type, ViewGroup parent);
}
