/*
 * A full-width popup lists teaching materials as plain text rows. init rebuilds the rows. Each tap
 * closes the popup and then passes the row to the listener, with the row's position as its tag.
 * setCurrentIndex only toggles the selected state of rows that already exist, so it has effect
 * only after init.
 */
package com.nd.ele.android.exp.wq.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.ele.android.exp.data.model.wq.TagStat;

import java.util.List;

/**
 * The drop-down of a subject's teaching materials; a tap on one tells the listener (the row's tag
 * holds its position) and closes it.
 */
public class TeachingMaterialPopWindow extends PopupWindow {
    private final Activity mActivity;
    private final LinearLayout mList;

    public TeachingMaterialPopWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        mList = new LinearLayout(activity);
        mList.setOrientation(LinearLayout.VERTICAL);
        setContentView(mList);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void init(List<TagStat> materials, int currentIndex, final View.OnClickListener listener) {
        // Old rows go first, so calling init again replaces the list rather than appending to it.
        mList.removeAllViews();
        for (int i = 0; i < materials.size(); i++) {
            TextView row = new TextView(mActivity);
            row.setText(materials.get(i).getTagName());
            row.setPadding(32, 24, 32, 24);
            // The listener receives the row itself as v, so this boxed index is how it can tell
            // which material was tapped.
            row.setTag(i);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes before notifying, so the listener runs with the popup already
                    // dismissed.
                    dismiss();
                    listener.onClick(v);
                }
            });
            mList.addView(row);
        }
        setCurrentIndex(currentIndex);
    }

    /** Marks the material in use. */
    public void setCurrentIndex(int currentIndex) {
        // An index outside 0 to childCount−1, such as −1, leaves every row unselected.
        for (int i = 0; i < mList.getChildCount(); i++) {
            mList.getChildAt(i).setSelected(i == currentIndex);
        }
    }
}
