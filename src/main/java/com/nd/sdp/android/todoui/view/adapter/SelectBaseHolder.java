/*
 * Common base type for the contact picker's check-all holder and contact row holders.
 */
package com.nd.sdp.android.todoui.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SelectBaseHolder extends RecyclerView.ViewHolder{
    public SelectBaseHolder(View itemView) {
        super(itemView);
    }
}
