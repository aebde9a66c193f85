/*
 * Creates search result rows for picking users. It inflates the selection search layout and wraps
 * it in SelSearchItemView, returned as a SearchItemView so adapters can treat it like the plain
 * provider's holder.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.interf.ISearchAdapterItemProvider;
import com.nd.android.im.orgtree_ui.view.SearchItemView;
import com.nd.android.im.orgtree_ui.view.SelSearchItemView;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

public class SearchAdapterItemProvider_SelUsers implements ISearchAdapterItemProvider {

    public SearchAdapterItemProvider_SelUsers() {
        // never runs; only keeps a reference to the Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public SearchItemView getSearchUserItemView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_orgtree_item_sel_search, parent, false);
        // A new holder is built on every call, and reusing it is up to the caller.
        return new SelSearchItemView(view);
    }
}
