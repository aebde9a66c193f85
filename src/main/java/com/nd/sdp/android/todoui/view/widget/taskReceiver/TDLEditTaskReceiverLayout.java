/*
 * Tracks the receivers' uids against those the task had when bound. originalUids is set by
 * bindReceivers, and removedUids gathers original uids whose remove button was tapped. Added uids
 * are worked out on demand by comparing the adapter's current receivers with originalUids. Remove
 * taps come from the adapter's cells; this layout records them and passes the uid on to the
 * listener set with setReceiverClickListener.
 */
package com.nd.sdp.android.todoui.view.widget.taskReceiver;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.nd.sdp.android.todosdk.data.TDLReceiverInfo;
import com.nd.sdp.android.todoui.view.adapter.TaskReceiverAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The receivers of the task editor: those the task had and those added now; the editor sends the
 * added and the removed uids.
 */
public class TDLEditTaskReceiverLayout extends GridView {

    private final TaskReceiverAdapter adapter;
    private final List<Long> originalUids = new ArrayList<>();
    private final List<Long> removedUids = new ArrayList<>();
    private TDLEditTaskReceiverItemView.OnReceiverRemoveListener receiverRemoveListener;

    public TDLEditTaskReceiverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        adapter = new TaskReceiverAdapter(context);
        adapter.setRemoveListener(new TDLEditTaskReceiverItemView.OnRemoveClickListener() {
            @Override
            public void onRemoveClick(long uid) {
                // Only a receiver the task already had is recorded, and only once; removing one
                // added in this session leaves nothing to send.
                if (originalUids.contains(uid) && !removedUids.contains(uid)) {
                    removedUids.add(uid);
                }
                if (receiverRemoveListener != null) {
                    receiverRemoveListener.onReceiverRemoved(uid);
                }
            }
        });
        setAdapter(adapter);
    }

    public void bindReceivers(boolean editable, List<TDLReceiverInfo> receivers) {
        originalUids.clear();
        // A new bind starts a fresh edit, so earlier removals are forgotten.
        removedUids.clear();
        if (receivers != null) {
            for (TDLReceiverInfo receiver : receivers) {
                originalUids.add(receiver.getUid());
            }
        }
        adapter.setReceivers(receivers, editable);
    }

    /** Adds the receivers that are not on the list yet. */
    public void addReceivers(List<TDLReceiverInfo> receivers) {
        List<TDLReceiverInfo> fresh = new ArrayList<>();
        // present also grows with each receiver taken, so a uid repeated in the argument is added
        // only once; the argument must not be null.
        List<Long> present = uidsOf(getReciverInfos());
        for (TDLReceiverInfo receiver : receivers) {
            if (!present.contains(receiver.getUid())) {
                fresh.add(receiver);
                present.add(receiver.getUid());
                // Re-adding an original receiver cancels its recorded removal.
                removedUids.remove(receiver.getUid());
            }
        }
        adapter.addReceivers(fresh);
    }

    private static List<Long> uidsOf(List<TDLReceiverInfo> receivers) {
        List<Long> uids = new ArrayList<>();
        for (TDLReceiverInfo receiver : receivers) {
            uids.add(receiver.getUid());
        }
        return uids;
    }

    public List<TDLReceiverInfo> getReciverInfos() {
        return new ArrayList<>(adapter.getItems());
    }

    public List<Long> getAddReceiverList() {
        List<Long> added = new ArrayList<>();
        for (Long uid : uidsOf(getReciverInfos())) {
            // Works from the current list on each call: with 1 and 2 bound and 3 added, this gives
            // 3 alone.
            if (!originalUids.contains(uid)) {
                added.add(uid);
            }
        }
        return added;
    }

    public List<Long> getRemoveReceiverList() {
        return new ArrayList<>(removedUids);
    }

    public void setReceiverClickListener(TDLEditTaskReceiverItemView.OnReceiverRemoveListener listener) {
        this.receiverRemoveListener = listener;
    }

    public void release() {
        receiverRemoveListener = null;
    }
}
