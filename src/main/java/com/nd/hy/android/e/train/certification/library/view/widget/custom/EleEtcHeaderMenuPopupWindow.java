/*
 * Shows a popup whose content is a vertical LinearLayout built in code. initPop replaces any
 * earlier rows with one TextView per item and keeps a copy of the items for getDataList. The popup
 * is focusable and outside-touchable, so a touch outside it dismisses it. showPopupWindow drops it
 * below the anchor.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.hy.e.train.certification.data.model.EleEtcHeaderMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The training page's "more" menu under the header: one row per item; a tap hands the item's code to
 * the listener.
 */
public class EleEtcHeaderMenuPopupWindow extends PopupWindow {
    private final Context mContext;
    private final LinearLayout mList;
    private List<EleEtcHeaderMenuItem> mDataList = new ArrayList<>();

    public interface PopMenuListener {
        void onClick(int code);
    }

    public EleEtcHeaderMenuPopupWindow(Context context) {
        super(context);
        mContext = context;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        setContentView(mList);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void initPop(List<EleEtcHeaderMenuItem> items, final PopMenuListener listener, int selected) {
        // Copied, so later changes to the caller's list leave getDataList unchanged.
        mDataList = new ArrayList<>(items);
        mList.removeAllViews();
        // 12dp in pixels. At density 2.0 this gives 24 px, so 12 px between icon and text and 48
        // px of right padding.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        for (final EleEtcHeaderMenuItem item : mDataList) {
            TextView row = new TextView(mContext);
            row.setText(item.getText());
            // The drawable sits on the left of the text.
            row.setCompoundDrawablesWithIntrinsicBounds(item.getDrawableId(), 0, 0, 0);
            row.setCompoundDrawablePadding(padding / 2);
            row.setPadding(padding, padding, padding * 2, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(item.getCode());
                    }
                }
            });
            mList.addView(row);
        }
    }

    public List<EleEtcHeaderMenuItem> getDataList() {
        return mDataList;
    }

    public void showPopupWindow(View anchor) {
        // An x offset of the anchor's width moves the popup right from the anchor's left edge, so
        // it starts where the anchor ends.
        showAsDropDown(anchor, anchor.getWidth(), 0);
    }
}
