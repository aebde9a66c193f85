/*
 * Lays out the dataList rows through the subclass's view type, holder and bind methods, then adds
 * one footer row. The footer says there is no more data and appears only when hasFooter is set and
 * the list is not empty. Each count, type and item lookup reads the list it was given at that
 * moment.
 */
package com.nd.hy.android.elearning.mystudy.view.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.common.OnItemClickListener;

import java.util.List;

/**
 * Base of my study's tab lists: the rows of a data list, each drawn by the subclass, and, where
 * asked for, a last row that says there is no more.
 */
public abstract class BaseTabAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subclasses must not return -1 from getItemViewTypeDefault, or their rows would get the
     * footer holder.
     */
    private static final int TYPE_FOOTER = -1;

    protected final Context context;
    protected final OnItemClickListener click;
    /**
     * Held by reference, not copied, so later changes to the caller's list change the rows.
     */
    private final List<T> dataList;
    private final boolean hasFooter;

    public BaseTabAdapter(Context context, List<T> dataList, OnItemClickListener click, boolean hasFooter) {
        this.context = context;
        this.dataList = dataList;
        this.click = click;
        this.hasFooter = hasFooter;
    }

    public abstract RecyclerView.ViewHolder getDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onDefaultBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getItemViewTypeDefault(int position);

    public T getItem(int position) {
        // Returns null outside the data, including at the footer position.
        return dataList == null || position < 0 || position >= dataList.size() ? null : dataList.get(position);
    }

    private int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemCount() {
        // Example: three items with hasFooter give 4 rows, and an empty or null list gives 0 rows
        // with no footer.
        return getDataCount() + (hasFooter && getDataCount() > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With three items, position 3 is the footer.
        return position >= getDataCount() ? TYPE_FOOTER : getItemViewTypeDefault(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            footer.setText(com.nd.app.preschool.training.R.string.ele_mystudy_listview_no_more_data);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the footer
            // view.
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return getDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer's text is set once when it is created, so footer rows are not bound here.
        if (position < getDataCount()) {
            onDefaultBindViewHolder(holder, position);
        }
    }
}
