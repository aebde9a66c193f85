/*
 * Adds load-more to the pull-to-refresh layout. setOnLoadMoreListener hooks a scroll listener onto
 * each RecyclerView child present at that time. That listener calls onLoadingMore on a downward
 * scroll once the last visible row is the last item. The caller marks a load with
 * setLoadingMore(true) and ends it with false; while it is true no further calls are made.
 */
package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh layout of the exam player's lists; with a load-more listener, scrolling its list
 * to the last row asks for more while no load is under way.
 */
public class SwipeRefreshLayoutPlus extends SwipeRefreshLayout {
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadingMore;

    public interface OnLoadMoreListener {
        void onLoadingMore();
    }

    public SwipeRefreshLayoutPlus(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this after the RecyclerView has been added as a child, since only the current children
     * get the scroll listener.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        // Only a LinearLayoutManager or one of its subclasses is checked. With 10
                        // items the trigger is a last visible position of 9 or more, and dy > 0
                        // limits it to scrolling down.
                        if (dy > 0 && !mLoadingMore && mOnLoadMoreListener != null
                                && manager instanceof LinearLayoutManager
                                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                            mOnLoadMoreListener.onLoadingMore();
                        }
                    }
                });
            }
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
    }
}
