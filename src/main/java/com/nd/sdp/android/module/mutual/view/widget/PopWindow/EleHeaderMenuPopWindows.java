/*
 * Shows a drop-down list of icon-and-text rows under an anchor view. The constructor builds the
 * window around a ListView. initCompPop then fills it from a copy of the given items and passes
 * row clicks, by position, to the caller's listener, which can read the row back through
 * getDataList. showPopupWindow opens the window and does nothing while it is already open.
 */
package com.nd.sdp.android.module.mutual.view.widget.PopWindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home header's drop-down menu, shown under the header.
 */
public class EleHeaderMenuPopWindows extends PopupWindow {

    private final Activity mActivity;
    private final ListView mListView;
    private List<EleHeaderMenuItem> mDataList = new ArrayList<>();

    public EleHeaderMenuPopWindows(Activity activity) {
        super(activity);
        mActivity = activity;
        // The layout's root must be a ListView, because it is cast and used as the whole content
        // of the window.
        mListView = (ListView) LayoutInflater.from(activity).inflate(R.layout.ele_mf_pop_header_menu, null);
        setContentView(mListView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, outside touch and a background drawable together let a touch outside the window
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Fills the menu; a click on a row goes to the listener with the row's position. */
    public void initCompPop(List<EleHeaderMenuItem> items, AdapterView.OnItemClickListener listener, int selected) {
        // A copy, so later changes to the caller's list don't reach the adapter; getDataList
        // returns this copy, which matches the clicked positions.
        mDataList = new ArrayList<>(items);
        mListView.setAdapter(new ArrayAdapter<EleHeaderMenuItem>(mActivity, R.layout.ele_mf_item_header_menu, mDataList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row is reused when the list offers one; the row layout's root must be a
                // TextView.
                TextView row = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(mActivity).inflate(R.layout.ele_mf_item_header_menu, parent, false));
                EleHeaderMenuItem item = getItem(position);
                row.setText(item.getText());
                // The icon sits left of the text; an icon id of 0 draws none.
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
                return row;
            }
        });
        mListView.setOnItemClickListener(listener);
        // Only brings that row into place in the list; in touch mode nothing is highlighted.
        mListView.setSelection(selected);
    }

    public List<EleHeaderMenuItem> getDataList() {
        return mDataList;
    }

    public void showPopupWindow(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }
}
