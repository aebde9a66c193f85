package com.nd.sdp.android.appraise.view.widget.swipe.touch;

import android.support.v7.widget.RecyclerView;

/**
 * Listener for view holder state changed
 */
public interface OnItemStateChangedListener {
    /**
     * Idle action state
     */
    int ACTION_STATE_IDLE = 0;
    /**
     * Swipe action state
     */
    int ACTION_STATE_SWIPE = 1;
    /**
     * Drag action state
     */
    int ACTION_STATE_DRAG = 2;

    /**
     * call when the view holder state changed
     * @param viewHolder current view holder
     * @param actionState current action state
     */
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
