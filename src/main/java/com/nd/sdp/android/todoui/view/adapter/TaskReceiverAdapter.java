/*
 * Shows a task's receivers for editing, capped at 20 tiles, with an optional add tile after the
 * last receiver. setReceivers and addReceivers copy receivers into the adapter's list and cache
 * receiverCount. getCount, getReceiver and getItemViewType use that count to place the add tile.
 * Tapping the add tile gathers the uids already shown and opens the contact picker with the
 * remaining room. Tapping remove drops every receiver with that uid, redraws, and then tells the
 * outer remove listener.
 */
package com.nd.sdp.android.todoui.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.todosdk.data.TDLReceiverInfo;
import com.nd.sdp.android.todoui.common.utils.NetworkUtils2;
import com.nd.sdp.android.todoui.view.widget.taskReceiver.TDLEditTaskAddReceiverItemView;
import com.nd.sdp.android.todoui.view.widget.taskReceiver.TDLEditTaskReceiverItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 任务接收人 adapter
 *
 */
public class TaskReceiverAdapter extends BaseListAdapter<TDLReceiverInfo> {
    private TDLEditTaskReceiverItemView.OnRemoveClickListener removeListener;
    private boolean showAddItem;
    /**
     * Cached list size, updated by each method in this class that changes items; the inherited add
     * methods do not update it.
     */
    private int receiverCount;


    public TaskReceiverAdapter(Context context) {
        super(context);
        showAddItem = false;
        receiverCount = 0;
    }

    public void setRemoveListener(TDLEditTaskReceiverItemView.OnRemoveClickListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * 设置接收人
     *
     * @param receivers   接收人列表
     * @param showAddItem 是否显示新增按钮
     */
    public void setReceivers(List<TDLReceiverInfo> receivers, boolean showAddItem) {
        // The list is cleared and refilled rather than replaced, so the caller's list is not kept.
        this.showAddItem = showAddItem;
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        if (!NetworkUtils2.isEmpty(receivers)) {
            items.addAll(receivers);
        }
        receiverCount = items.size();
        notifyDataSetChanged();
    }

    public void addReceivers(List<TDLReceiverInfo> receivers) {
        if (NetworkUtils2.isEmpty(receivers)) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(receivers);
        receiverCount = items.size();
        notifyDataSetChanged();
    }

    private TDLReceiverInfo createAddPlaceholder() {
        TDLReceiverInfo result = new TDLReceiverInfo();
        // A uid of -1 marks the add placeholder; onAddClick skips it because it collects only uids
        // above 0.
        result.setUid(-1);
        return result;
    }

    @Override
    public int getCount() {
        // Examples: 5 receivers with the add tile give 6; 19 give 20; 20 or more give 20, so the
        // add tile drops out once 20 receivers exist.
        return showAddItem ? Math.min(receiverCount + 1, 20) : Math.min(receiverCount, 20);
    }

    @Override
    public TDLReceiverInfo getItem(int position) {
        return getReceiver(position);
    }

    public TDLReceiverInfo getReceiver(int position) {
        TDLReceiverInfo result = null;
        if (position >= 0) {
            if (position < receiverCount) {
                result = items.get(position);
            } else if (showAddItem) {
                result = createAddPlaceholder();
            }
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the add tile in the slot right after the last receiver; every other position
        // is type 1.
        return position == receiverCount ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(position);
        }
        bindItemView(convertView, position);
        return convertView;
    }

    private View createItemView(int position) {
        return getItemViewType(position) == 0 ?
                new TDLEditTaskAddReceiverItemView(context) :
                new TDLEditTaskReceiverItemView(context);
    }

    private void bindItemView(View itemView, int position) {
        if (itemView instanceof TDLEditTaskAddReceiverItemView) {
            ((TDLEditTaskAddReceiverItemView) itemView).setAddReceiverClickListener(this.addClickListener);
        } else if (itemView instanceof TDLEditTaskReceiverItemView) {
            ((TDLEditTaskReceiverItemView) itemView).bindReceiver(this.showAddItem, getReceiver(position), this.removeClickListener);
        }
    }


    private TDLEditTaskAddReceiverItemView.OnAddClickListener addClickListener = new TDLEditTaskAddReceiverItemView.OnAddClickListener() {
        @Override
        public void onAddClick() {
            List<String> selectedContacts = new ArrayList<>();
            int maxCount = 20;
            // Example: 3 receivers plus the add tile give a count of 4; the placeholder's uid -1
            // is skipped, so 3 uids are collected and maxCount becomes 20 - 3 = 17.
            if (getCount() > 0) {
                int loopTimes = getCount();
                for (int i = 0; i < loopTimes; i++) {
                    TDLReceiverInfo receiver = getReceiver(i);
                    if (receiver.getUid() > 0)
                        selectedContacts.add(String.valueOf(receiver.getUid()));
                }
                maxCount -= selectedContacts.size();
            }

            // The context must be an Activity here, or the cast throws ClassCastException.
            NetworkUtils2.openContactSelect((Activity) context, 4098, selectedContacts, maxCount);
        }
    };

    private TDLEditTaskReceiverItemView.OnRemoveClickListener removeClickListener = new TDLEditTaskReceiverItemView.OnRemoveClickListener() {
        @Override
        public void onRemoveClick(long uid) {
            if (getCount() > 0) {
                // Removing through the iterator drops every receiver with a matching uid in one
                // pass without a ConcurrentModificationException.
                Iterator<TDLReceiverInfo> itemIt = items.iterator();
                while (itemIt.hasNext()) {
                    TDLReceiverInfo receiver = itemIt.next();
                    if (receiver.getUid() == uid) {
                        itemIt.remove();
                    }
                }
                // receiverCount is refreshed before notifying, so getCount and the add tile
                // position match the shorter list.
                receiverCount = items.size();
                notifyDataSetChanged();

                if (removeListener != null) {
                    // The outer listener is told only after the list and the view have been
                    // updated.
                    removeListener.onRemoveClick(uid);
                }
            }
        }
    };

}
