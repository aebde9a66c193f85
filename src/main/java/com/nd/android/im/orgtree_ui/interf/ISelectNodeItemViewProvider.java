package com.nd.android.im.orgtree_ui.interf;

/**
 * The row layouts of the organisation-node picker, in the tree and in the search.
 */
public interface ISelectNodeItemViewProvider {
    int getNodeTreeItemViewLayoutId();

    int getSearchNodeItemViewLayoutId();
}
