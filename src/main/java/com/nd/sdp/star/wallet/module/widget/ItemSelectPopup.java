/*
 * Shows a single-choice list of PersonalDonateItem names in a drop-down popup and reports a tap
 * with its position, name and code. The constructor only prepares the list and the popup. show
 * fills the list, setSelectedIndex marks an entry, and showAt opens the popup, so show has to run
 * before the other two.
 */
package com.nd.sdp.star.wallet.module.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.sdp.star.wallet.module.entity.PersonalDonateItem;

/**
 * A drop-down of a bill filter's choices (channels or currencies), by name; a choice goes to the
 * listener with its code.
 */
public class ItemSelectPopup extends PopupWindow {

    public interface ItemSelectListener {
        void onItemSelected(int pos, String value, String realParam);
    }

    private final ListView listView;
    private final PersonalDonateItem[] items;
    /**
     * May be set before or after show, because the click handler reads it at click time; while it
     * is null, clicks are ignored.
     */
    private ItemSelectListener itemSelectListener;

    public ItemSelectPopup(Context context, final PersonalDonateItem[] items) {
        super(context);
        this.items = items;
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /** Fills the drop-down with the choices' names. */
    public void show() {
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            names[i] = items[i].getName();
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_single_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemSelectListener != null) {
                    // position indexes items directly, because the names were built in the same
                    // order.
                    itemSelectListener.onItemSelected(position, items[position].getName(), items[position].getCode());
                }
            }
        });
    }

    public void setSelectedIndex(int index) {
        // Call this after show: setting an adapter on a ListView clears its checked items, so a
        // mark made earlier would be lost.
        listView.setItemChecked(index, true);
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor);
    }

    public void dismissPopup() {
        dismiss();
    }
}
