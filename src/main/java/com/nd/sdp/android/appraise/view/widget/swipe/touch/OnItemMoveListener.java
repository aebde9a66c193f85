package com.nd.sdp.android.appraise.view.widget.swipe.touch;

import android.support.v7.widget.RecyclerView;

/**
 * move/swipe listener
 */
public interface OnItemMoveListener {
    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and <strong>not</strong> at the end of a "drop" event.<br/>
     * <br/>
     * Implementations should call {@link RecyclerView.Adapter#notifyItemMoved(int, int)} after
     * adjusting the underlying data to reflect this move.
     *
     * @param srcViewHolder The ViewHolder which is being dragged by the user.
     * @param destViewHolder The ViewHolder over which the currently active item is being
     *                          dragged.
     * @return True if the {@link ItemTouchHelper} should update the active ViewHolder.
     */
    boolean onItemMove(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder destViewHolder);


    /**
     * Called when an item has been dismissed by a swipe.<br/>
     * <br/>
     * Implementations should call {@link RecyclerView.Adapter#notifyItemRemoved(int)} after adjusting
     * the underlying data to reflect this removal.
     *
     * @param viewHolder The ViewHolder which has been swiped by the user.
     *
     */
    void onItemDismiss(RecyclerView.ViewHolder viewHolder);
}
