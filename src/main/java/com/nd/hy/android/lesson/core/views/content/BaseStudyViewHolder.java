package com.nd.hy.android.lesson.core.views.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the study page's catalog list.
 */
public class BaseStudyViewHolder extends RecyclerView.ViewHolder {
    public BaseStudyViewHolder(View itemView) {
        super(itemView);
    }
}
