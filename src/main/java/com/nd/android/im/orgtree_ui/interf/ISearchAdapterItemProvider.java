package com.nd.android.im.orgtree_ui.interf;

import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.view.SearchItemView;

/**
 * Makes the user rows of the organisation search.
 */
public interface ISearchAdapterItemProvider {
    SearchItemView getSearchUserItemView(ViewGroup parent);
}
