/*
 * A popup window whose content is a ListView backed by EfvMenuAdapter. Click handling is passed
 * through to that adapter.
 */
package com.nd.sdp.android.efv.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.sdp.android.efv.model.EfvMenuItem;

import java.util.List;

/**
 * The player's assist menu, dropped down under the menu button.
 */
public class EfvReadMenuPW extends PopupWindow {

    private final EfvMenuAdapter adapter;

    public EfvReadMenuPW(Context context, List<EfvMenuItem> items) {
        super(context);
        ListView list = new ListView(context);
        adapter = new EfvMenuAdapter(context, items);
        list.setAdapter(adapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside, together with the background drawable set below,
        // lets a tap outside the menu dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xEE333333));
    }

    /**
     * Forwards to the adapter, which is where the listener is stored and read when a row is
     * tapped.
     */
    public void setOnMenuItemClick(EfvMenuAdapter.OnMenuItemClick onMenuItemClick) {
        adapter.setOnMenuItemClick(onMenuItemClick);
    }
}
