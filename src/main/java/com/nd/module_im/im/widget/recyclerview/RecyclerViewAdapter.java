/*
 * Wraps a BaseAdapter so a list shows headerCount header rows, then the inner rows, then
 * footerCount footer rows. Each position falls into one of three ranges: below headerCount it is a
 * header, then come as many rows as the inner adapter has, and the rest are footers. View types
 * pack the row kind and a number as kind * 1000 + number, and onCreateViewHolder splits them back.
 * An observer on the inner adapter re-sends its changes shifted by headerCount, so subclasses only
 * supply header and footer holders.
 */
package com.nd.module_im.im.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Shows a fixed number of header rows, then the wrapped adapter's rows, then footer rows. Changes
 * of the wrapped adapter are passed on, shifted past the headers.
 */
public abstract class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Multiplier for the row kind in a view type; inner numbers must stay within 0..999, or / and
     * % no longer recover the kind and the number.
     */
    private static final int KIND = 1000;
    private final BaseAdapter adapter;
    private final int headerCount;
    private final int footerCount;

    public RecyclerViewAdapter(BaseAdapter adapter, int headerCount, int footerCount) {
        this.adapter = adapter;
        this.headerCount = headerCount;
        this.footerCount = footerCount;
        // The RecyclerView observes only this wrapper, so the inner adapter's notifications reach
        // it only through this observer.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + RecyclerViewAdapter.this.headerCount, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + RecyclerViewAdapter.this.headerCount, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + RecyclerViewAdapter.this.headerCount, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + RecyclerViewAdapter.this.headerCount, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are re-sent one row at a time; for from 2, to 5, count 2 and one header,
                // this notifies 3→6 and then 4→7.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i + RecyclerViewAdapter.this.headerCount,
                            toPosition + i + RecyclerViewAdapter.this.headerCount);
                }
            }
        });
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public int getFooterCount() {
        return footerCount;
    }

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return headerCount + adapter.getItemCount() + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount) {
            // Each header gets its own view type from its index, so header 1 has type 1001.
            return BaseAdapter.ItemViewType.HEADER.getValue() * KIND + position;
        }
        int inner = position - headerCount;
        if (inner < adapter.getItemCount()) {
            return BaseAdapter.ItemViewType.ITEM.getValue() * KIND + adapter.getItemViewType(inner);
        }
        // Footer number among the footers: with 2 headers and 5 inner rows, position 8 gives inner
        // 6, footer 1 and type 3001.
        return BaseAdapter.ItemViewType.FOOTER.getValue() * KIND + inner - adapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type such as 2005 splits into kind 2 and inner type 5; any kind other than header or
        // footer goes to the inner adapter.
        int kind = viewType / KIND;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (kind == BaseAdapter.ItemViewType.HEADER.getValue()) {
            return onCreateHeaderViewHolder(inflater, parent, viewType % KIND);
        }
        if (kind == BaseAdapter.ItemViewType.FOOTER.getValue()) {
            return onCreateFooterViewHolder(inflater, parent, viewType % KIND);
        }
        return adapter.onCreateViewHolder(parent, viewType % KIND);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headerCount) {
            onBindHeaderViewHolder(holder, position);
        } else if (position - headerCount < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, position - headerCount);
        } else {
            // Footer index counts from zero after the last inner row.
            onBindFooterViewHolder(holder, position - headerCount - adapter.getItemCount());
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
