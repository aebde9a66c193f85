/*
 * Feeds donation bill rows to a list view. The adapter keeps its own copy of the rows and reuses
 * recycled row views. For each position it fills the project name, the channel and time, and the
 * amount, and setData swaps the copy and refreshes the list.
 */
package com.nd.sdp.star.wallet.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.star.wallet.module.entity.PersonalDonateRowsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the donation bills: project, channel and time, and the amount.
 */
public class BillDetailAdapter extends BaseAdapter {

    private final Context context;
    private List<PersonalDonateRowsItem> data;

    public BillDetailAdapter(List<PersonalDonateRowsItem> data, Context context) {
        // Copies the list, so changes to the caller's list do not show until setData; a null list
        // throws here.
        this.data = new ArrayList<>(data);
        this.context = context;
    }

    public void setData(List<PersonalDonateRowsItem> data) {
        this.data = new ArrayList<>(data);
        // Needed so the list redraws with the new rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PersonalDonateRowsItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not follow items across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, otherwise inflates it unattached and leaves
        // the parent to add it.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.module_wallet_love_bill_item, parent, false);
        // A null channel shows only the time; otherwise channel and time are joined by two spaces,
        // so channel "X" and time "T" show "X  T".
        PersonalDonateRowsItem item = getItem(position);
        ((TextView) row.findViewById(R.id.wallet_bill_item_name)).setText(item.getProjectName());
        ((TextView) row.findViewById(R.id.wallet_bill_item_detail)).setText(
                item.getChannelName() == null ? item.getDonateTime() : item.getChannelName() + "  " + item.getDonateTime());
        ((TextView) row.findViewById(R.id.wallet_bill_item_amount)).setText(item.getAmount());
        return row;
    }
}
