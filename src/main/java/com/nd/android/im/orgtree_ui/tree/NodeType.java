package com.nd.android.im.orgtree_ui.tree;

/**
 * Kinds of rows of the organisation tree.
 */
public enum NodeType {
    NODE,
    USER,
    MORE
}
