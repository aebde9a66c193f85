/*
 * Feeds a RecyclerView that lists contacts for selection, with a check-all row on top. Position 0
 * is the check-all row (view type -1) and position n shows uids[n-1], which is why getItemCount
 * adds one to the uid count. Selection state is not stored here: each bind asks
 * ContactSelectListener whether a uid is selected and CheckAllListener for the check-all state,
 * and clicks are forwarded to them. The owner must therefore notify the adapter after the state
 * changes. Detaching a row releases its name subscription.
 */
package com.nd.sdp.android.todoui.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private CheckAllListener checkAllListener;
    private ContactSelectListener selectionListener;
    private List<String> uids = new ArrayList<>();


    public ContactSelectAdapter(ContactSelectListener selectionListener, CheckAllListener checkAllListener, List<String> uids) {
        // The uids are copied into the adapter's own list, so later changes to the caller's list
        // are not seen.
        this.uids.addAll(uids);
        this.checkAllListener = checkAllListener;
        this.selectionListener = selectionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SelectBaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SelectBaseHolder createHolder(ViewGroup parent, int viewType) {
        SelectBaseHolder holder = null;
        // -1 marks the check-all row, matching what getItemViewType returns for position 0.
        if (-1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tdl_layout_check_all, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles by writing the negation of the current state; the row redraws only
                    // once the listener's owner notifies the adapter.
                    checkAllListener.setChecked(!checkAllListener.isChecked());
                }
            });
            holder = new CheckAllHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tdl_choose_contact_item, parent, false);
            holder = new ContactItemHolder(view);
        }
        return holder;
    }

    public void bindHolder(SelectBaseHolder holder, int position) {
        if (holder instanceof CheckAllHolder) {
            ((CheckAllHolder) holder).setChecked(this.checkAllListener.isChecked());
        } else if (holder instanceof ContactItemHolder) {
            ContactItemHolder itemHolder = (ContactItemHolder) holder;
            // Shifts by one to skip the check-all row: position 1 binds uids[0], and position 3
            // binds uids[2].
            final String uid = uids.get(position - 1);
            itemHolder.bindContact(uid, selectionListener.isSelected(uid));
            // A new click listener is set on each bind, so a click reports the uid of the current
            // binding and not that of an earlier one on this recycled view.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectionListener.onSelected(uid);
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        releaseHolder((SelectBaseHolder) holder);
    }

    public void releaseHolder(SelectBaseHolder holder) {
        // Runs the base detach handler, then cancels the pending display-name subscription for
        // contact rows.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ContactItemHolder) {
            ((ContactItemHolder) holder).release();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a CheckAllListener, every position reports type 0.
        return (null != checkAllListener && position == 0) ? -1 : 0;
    }

    @Override
    public int getItemCount() {
        return uids.size() + 1;
    }
}
