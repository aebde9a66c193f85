/*
 * Builds a focusable popup sized to its content, with a white background and one inflated text row
 * per sort item stacked vertically. Tapping a row closes the popup and then reports that row's
 * position and item. initPop has to run before showPopupWindow, which does nothing while there is
 * no popup.
 */
package com.nd.ele.android.note.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.model.SortItem;

import java.util.List;

/**
 * 所有笔记的排序菜单：每个排序项一行，点选后关闭并通知。
 */
public class SortPopupWindow {

    private final Context mContext;
    private PopupWindow mPopupWindow;

    public SortPopupWindow(Context context) {
        mContext = context;
    }

    public void initPop(final PopMenuListener listener, List<SortItem> items) {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        // A focusable popup with a background drawable is dismissed by the platform on touches
        // outside it.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Each initPop call builds a new popup that replaces any earlier one. Positions follow
        // list order, so the third item reports 2.
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final SortItem item = items.get(i);
            TextView row = (TextView) LayoutInflater.from(mContext).inflate(R.layout.ele_note_item_sort, content, false);
            row.setText(item.getItemName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the listener runs.
                    mPopupWindow.dismiss();
                    listener.onClick(position, item);
                }
            });
            content.addView(row);
        }
    }

    public void showPopupWindow(View anchor) {
        // A popup that is already showing is not shown again.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor);
        }
    }

    public interface PopMenuListener {
        void onClick(int position, SortItem sortItem);
    }
}
