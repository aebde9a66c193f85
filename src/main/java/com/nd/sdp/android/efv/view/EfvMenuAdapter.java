/*
 * Binds each EfvMenuItem to one row that shows its name. A tap on a row passes that item to the
 * listener set through setOnMenuItemClick.
 */
package com.nd.sdp.android.efv.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.efv.model.EfvMenuItem;

import java.util.List;

/**
 * The rows of the player's assist menu, by name; a tap goes to the listener.
 */
public class EfvMenuAdapter extends BaseAdapter {

    public interface OnMenuItemClick {
        void OnMenuItemClick(EfvMenuItem item);
    }

    private final Context context;
    private final List<EfvMenuItem> items;
    /**
     * May be null or set after the rows are built, because the click handler reads this field only
     * when a tap happens.
     */
    private OnMenuItemClick onMenuItemClick;

    public EfvMenuAdapter(Context context, List<EfvMenuItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnMenuItemClick(OnMenuItemClick onMenuItemClick) {
        this.onMenuItemClick = onMenuItemClick;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EfvMenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are only stable while the list does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. The efv_menu_item layout must have a TextView
        // as its root, or the cast fails.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.efv_menu_item, parent, false));
        final EfvMenuItem item = getItem(position);
        row.setText(item.getName());
        // A new listener is set on every bind, so a recycled row reports its current item and not
        // the one it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuItemClick != null) {
                    onMenuItemClick.OnMenuItemClick(item);
                }
            }
        });
        return row;
    }
}
