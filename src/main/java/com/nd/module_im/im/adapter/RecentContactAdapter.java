/*
 * Binds recent-chat rows to a RecyclerView and keeps track of the item views it has bound, so they
 * can all be recycled together. Each view bound in onBindViewHolder is added once to boundViews.
 * recycleItemView recycles one view and drops it. release runs when the lifecycle observable
 * completes: it recycles every tracked view and empties the list. setItems swaps in the backing
 * list, treating null as an empty list.
 */
package com.nd.module_im.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.widget.RecentContactItemView;
import com.nd.module_im.im.widget.recyclerview.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;

/**
 * The conversation rows of the recent-chat list. When the screen's life cycle ends, the rows stop
 * their pending updates.
 */
public class RecentContactAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Holds each bound view at most once, because of the contains check in onBindViewHolder, so
     * release never recycles the same view twice.
     */
    private final List<RecentContactItemView> boundViews = new ArrayList<>();
    private List<IRecentConversation> items = new ArrayList<>();

    public RecentContactAdapter(Context context, Observable<Boolean> lifecycle) {
        this.inflater = LayoutInflater.from(context);
        // Only completion matters here. Values emitted by the lifecycle stream are ignored, and
        // release runs when the stream completes.
        lifecycle.doOnCompleted(new Action0() {
            @Override
            public void call() {
                release();
            }
        }).subscribe();
    }

    public List<IRecentConversation> getItems() {
        return items;
    }

    public void setItems(List<IRecentConversation> items) {
        // Null becomes an empty list, so getItemCount and onBindViewHolder never dereference null.
        // The caller's list is kept as given, and this method does not notify the adapter's
        // observers.
        this.items = items == null ? new ArrayList<IRecentConversation>() : items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentContactItemView(inflater.inflate(R.layout.im_chat_item_recent_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder, which only creates
        // RecentContactItemView.
        RecentContactItemView view = (RecentContactItemView) holder;
        view.bind(items.get(position));
        if (!boundViews.contains(view)) {
            boundViews.add(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void recycleItemView(RecentContactItemView view) {
        view.recycle();
        boundViews.remove(view);
    }

    public void release() {
        for (RecentContactItemView view : boundViews) {
            view.recycle();
        }
        boundViews.clear();
    }
}
