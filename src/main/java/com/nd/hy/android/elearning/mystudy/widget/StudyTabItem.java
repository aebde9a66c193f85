/*
 * Inflates one tab's view once and keeps its title view. Callers hand getTabView to a tab layout
 * and recolour the title through setTextSelect whenever the selection changes.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * The view of one my-study tab: its title, coloured when the tab is chosen.
 */
public class StudyTabItem {
    private final Context mContext;
    private final View mTabView;
    private final TextView mTvTitle;

    public StudyTabItem(Context context) {
        mContext = context;
        // Inflated with no parent, so the layout root's own layout params are dropped. The tab
        // host supplies its own when it adds the view.
        mTabView = LayoutInflater.from(context).inflate(R.layout.ele_mystudy_view_tab_item, null);
        mTvTitle = (TextView) mTabView.findViewById(R.id.tv_ele_mystudy_tab_title);
    }

    public View getTabView() {
        return mTabView;
    }

    public void setTabTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTextSelect(boolean selected) {
        // The selected state uses one colour resource and the unselected state another. The kept
        // context is needed only for this lookup.
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, selected
                ? R.color.ele_mystudy_color_14 : R.color.ele_mystudy_dialog_text));
    }
}
