/*
 * Creates the view holder for one user row in search results by inflating the plain search item
 * layout and wrapping it in a SearchItemView.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.interf.ISearchAdapterItemProvider;
import com.nd.android.im.orgtree_ui.view.SearchItemView;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

public class SearchAdapterItemProvider_Normal implements ISearchAdapterItemProvider {

    public SearchAdapterItemProvider_Normal() {
        // never runs; only keeps a reference to the Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public SearchItemView getSearchUserItemView(ViewGroup parent) {
        // The parent supplies the layout params, while attachToRoot false leaves adding the row to
        // the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_orgtree_item_search, parent, false);
        return new SearchItemView(view);
    }
}
