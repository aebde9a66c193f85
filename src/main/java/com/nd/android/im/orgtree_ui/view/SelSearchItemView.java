package com.nd.android.im.orgtree_ui.view;

import android.view.View;
import android.widget.CheckBox;

import com.nd.app.preschool.training.R;

/**
 * A user row of the organisation search that can be picked.
 */
public class SelSearchItemView extends SearchItemView {
    protected final CheckBox select;

    public SelSearchItemView(View itemView) {
        super(itemView);
        select = (CheckBox) itemView.findViewById(R.id.cb_orgtree_select);
    }

    public void setSelected(boolean selected) {
        select.setChecked(selected);
    }
}
