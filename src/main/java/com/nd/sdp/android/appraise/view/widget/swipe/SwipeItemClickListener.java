/*
 * Callback that receives a tapped item view with its int position.
 */
package com.nd.sdp.android.appraise.view.widget.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
