package com.nd.sdp.android.appraise.view.widget.swipe.touch;

import android.support.v7.widget.RecyclerView;

/**
 * Movement listener for {@link ItemTouchHelper}
 */
public interface OnItemMovementListener {

    /**
     * The absence of various flag
     */
    int INVALID = 0;

    /**
     * Legal flag to drag
     */
    int UP = 1;

    /**
     * Legal flag to drag
     */
    int DOWN = 2;

    /**
     * Legal flag to swipe
     */
    int LEFT = 4;

    /**
     * Legal flag to swipe
     */
    int RIGHT = 8;

    /**
     * Return flag mask to define view holder's drag directions. This flag depends on current
     * view holder
     * @param recyclerView recycler view
     * @param viewHolder current view holder
     * @return flag mask
     */
    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * Return flag mask to define view holder's swipe directions. This flag depends on current
     * view holder
     * @param recyclerView recycler view
     * @param viewHolder current view holder
     * @return flag mask
     */
    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

}
