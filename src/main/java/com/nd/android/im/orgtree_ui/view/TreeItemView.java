package com.nd.android.im.orgtree_ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * A row of the organisation tree: the name, and a check box where the row can be picked.
 */
public abstract class TreeItemView extends RecyclerView.ViewHolder {
    protected final TextView name;
    protected final CheckBox select;

    public TreeItemView(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.tv_orgtree_name);
        select = (CheckBox) itemView.findViewById(R.id.cb_orgtree_select);
    }

    public void setName(CharSequence text) {
        name.setText(text);
    }

    /** Whether the row can be picked. */
    public boolean isSelectable() {
        return select != null;
    }

    public void setSelected(boolean selected) {
        if (select != null) {
            select.setChecked(selected);
        }
    }
}
