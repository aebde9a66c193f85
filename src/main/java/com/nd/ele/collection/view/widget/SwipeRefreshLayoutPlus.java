/*
 * Extends the pull-to-refresh layout so that it can also ask a listener to load more. The first
 * RecyclerView child added gets a scroll listener. Each downward scroll that leaves the last
 * adapter position visible calls loadMore, and loadMore fires the listener unless a refresh or a
 * load is already running. The caller owns the loading flag: set it true while loading and false
 * when done, otherwise the listener fires on every scroll event at the bottom or never fires
 * again.
 */
package com.nd.ele.collection.view.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新之外还能上拉加载更多：内部的 RecyclerView 滚到最后一项时通知 OnLoadMoreListener。
 */
public class SwipeRefreshLayoutPlus extends SwipeRefreshLayout {

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadingMore;
    private RecyclerView mRecyclerView;

    public SwipeRefreshLayoutPlus(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first RecyclerView child is hooked; RecyclerViews added later get no scroll
        // listener.
        if (mRecyclerView == null && child instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) child;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 means the content moved up, so scrolling back toward the top never
                    // triggers a load.
                    if (dy > 0 && isAtLastItem(recyclerView)) {
                        loadMore();
                    }
                }
            });
        }
    }

    /**
     * Returns false for layout managers that are not a LinearLayoutManager and when there is no
     * adapter; GridLayoutManager extends LinearLayoutManager, so it passes.
     */
    private static boolean isAtLastItem(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || recyclerView.getAdapter() == null) {
            return false;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // With 20 items the bound is 19, so the check passes once position 19 is visible; with an
        // empty adapter the bound is -1 and NO_POSITION (-1) also passes.
        return last >= recyclerView.getAdapter().getItemCount() - 1;
    }

    /** 通知加载更多；正在刷新或正在加载更多时不通知 */
    public void loadMore() {
        // Public, so it can also be called without scrolling; the same three guards still apply.
        if (mOnLoadMoreListener != null && !mLoadingMore && !isRefreshing()) {
            mOnLoadMoreListener.onLoadingMore();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadingMore();
    }
}
