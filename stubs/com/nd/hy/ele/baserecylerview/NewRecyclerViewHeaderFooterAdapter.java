// Stand-in for the e-learning recycler library's adapter: the rows an intermediary provides, after
// header views and before footer views.
package com.nd.hy.ele.baserecylerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class NewRecyclerViewHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final IRecyclerViewIntermediary intermediary;

    public NewRecyclerViewHeaderFooterAdapter(IRecyclerViewIntermediary intermediary) {
        this.intermediary = intermediary;
    }

    public void addHeader(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void addFooter(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void removeFooter(View footer) {
        if (footers.remove(footer)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        int row = position - headers.size();
        if (row >= intermediary.getItemCount()) {
            return TYPE_FOOTER - (row - intermediary.getItemCount());
        }
        return intermediary.getItemViewType(row);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_FOOTER) {
            return new StaticViewHolder(footers.get(TYPE_FOOTER - viewType));
        }
        if (viewType <= TYPE_HEADER) {
            return new StaticViewHolder(headers.get(TYPE_HEADER - viewType));
        }
        return intermediary.getViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int row = position - headers.size();
        if (row >= 0 && row < intermediary.getItemCount()) {
            intermediary.populateViewHolder(holder, row);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + intermediary.getItemCount() + footers.size();
    }

    static class StaticViewHolder extends RecyclerView.ViewHolder {
        StaticViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The provider of the rows: their data, view types, holders and binding. */
    public interface IRecyclerViewIntermediary<VH extends RecyclerView.ViewHolder> {
        /** The list the rows show (the fragment's data). */
        void setData(List<?> data);

        int getItemCount();

        Object getItem(int position);

        VH getViewHolder(ViewGroup parent, int viewType);

        /** A row's view type, 0 or more. */
        int getItemViewType(int position);

        void populateViewHolder(VH viewHolder, int position);
    }
}
