/*
 * Finds the name view once when the row is built and sets its text on each bind; the subclass with
 * a check box reuses the same lookup.
 */
package com.nd.android.im.orgtree_ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * A user row of the organisation search.
 */
public class SearchItemView extends RecyclerView.ViewHolder {
    protected final TextView name;

    public SearchItemView(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.tv_orgtree_name);
    }

    public void setName(CharSequence text) {
        name.setText(text);
    }
}
