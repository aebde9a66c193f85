/*
 * Shows a catalog row's title. onBindView looks up the title TextView once, and onPopulateView
 * writes each bound item's title into it.
 */
package com.nd.hy.android.platform.course.core.views.content;

import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;

public class StudyItemViewHolder extends BaseStudyViewHolder {

    private TextView mTvTitle;

    public StudyItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(View view) {
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_catalog_title);
    }

    @Override
    public void onPopulateView(int position, CatalogListItem<?> data) {
        // The lookup can return null when the layout has no such view, and then the row is left
        // untouched.
        if (mTvTitle != null) {
            mTvTitle.setText(data.getTitle());
        }
    }
}
