package com.nd.hy.android.platform.course.core.views.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;

/**
 * A row of the catalog lists: it finds its views once (onBindView) and shows a row's data
 * (onPopulateView).
 */
public abstract class BaseStudyViewHolder extends RecyclerView.ViewHolder {

    public BaseStudyViewHolder(View itemView) {
        super(itemView);
        onBindView(itemView);
    }

    public abstract void onBindView(View view);

    public abstract void onPopulateView(int position, CatalogListItem<?> data);
}
