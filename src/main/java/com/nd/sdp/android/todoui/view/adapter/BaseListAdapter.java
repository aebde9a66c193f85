/*
 * Supplies shared list storage and bookkeeping for BaseAdapter-based lists, so subclasses only
 * provide getView while this class answers count, item and id queries from the items list. Each
 * base mutator calls onDataChanged before notifyDataSetChanged, which lets a subclass hook refresh
 * derived state before the view asks getCount again. A null list is tolerated: getCount reports 0,
 * and getItems and the add methods create an empty list when needed.
 */
package com.nd.sdp.android.todoui.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.BaseAdapter;

import com.nd.sdp.android.todoui.common.utils.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单列表apapter基类
 *
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    // 数据列表 items
    protected List<T> items = new ArrayList<T>();

    public BaseListAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * The given list is stored, not copied, so later adds go into the caller's list.
     */
    public BaseListAdapter(@NonNull Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * 公共设置数据的方法，子类可以重写该方法
     */
    public void setItems(List<T> items) {
        this.items = items;
        onDataChanged();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        if (item == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        onDataChanged();
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (NetworkUtils2.isEmpty(items)) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        onDataChanged();
        notifyDataSetChanged();
    }

    protected void onDataChanged() {
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions, and every position while the list is null, return null instead
        // of throwing.
        return position < 0 || position >= getCount() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * After this the context is null, and subclass getView methods that create rows read context.
     */
    public void clear(){
        context = null;
        items.clear();
    }

}
