package com.nd.hy.android.ele.exam.view.support;

/**
 * Told which row of a list was tapped, and its item.
 */
public interface OnRecyclerViewItemClickListener<T> {
    void onItemClick(int position, T item);
}
