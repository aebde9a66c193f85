/*
 * Receives DiffUtil's list update events and forwards each as an adapter notification. The header
 * count is added so positions in the data list land on the right rows. It notifies whichever
 * adapter the RecyclerView currently shows, falling back to the wrapped BaseAdapter when none is
 * set. The header offset applies only when the shown adapter is a RecyclerViewAdapter.
 */
package com.nd.module_im.im.util;

import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;

import com.nd.module_im.im.widget.recyclerview.BaseAdapter;
import com.nd.module_im.im.widget.recyclerview.RecyclerViewAdapter;

/**
 * Applies a list diff to the list's adapter, shifted past its header rows.
 */
public class DiffListUpdateCallback implements ListUpdateCallback {
    private final RecyclerView recyclerView;
    private final BaseAdapter adapter;

    public DiffListUpdateCallback(RecyclerView recyclerView, BaseAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    /**
     * Read again on every event, so notifications follow the adapter the RecyclerView shows at
     * that moment.
     */
    private RecyclerView.Adapter target() {
        RecyclerView.Adapter shown = recyclerView.getAdapter();
        return shown == null ? adapter : shown;
    }

    /**
     * With 2 header rows, a diff insertion at 0 becomes a notification at adapter position 2.
     */
    private int offset() {
        RecyclerView.Adapter shown = recyclerView.getAdapter();
        return shown instanceof RecyclerViewAdapter ? ((RecyclerViewAdapter) shown).getHeaderCount() : 0;
    }

    @Override
    public void onInserted(int position, int count) {
        target().notifyItemRangeInserted(position + offset(), count);
    }

    @Override
    public void onRemoved(int position, int count) {
        target().notifyItemRangeRemoved(position + offset(), count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Both ends of the move are shifted by the same header offset.
        target().notifyItemMoved(fromPosition + offset(), toPosition + offset());
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        target().notifyItemRangeChanged(position + offset(), count, payload);
    }
}
