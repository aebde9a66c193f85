/*
 * Paging state kept beside a RecyclerView adapter: a page counter, a no-more-pages flag and a
 * refreshing flag, all plain fields that callers read and set. The page counter starts at 0, the
 * same value reset restores.
 */
package com.nd.ele.android.note.base;

import android.support.v7.widget.RecyclerView;

/**
 * 分页列表的适配器基类：当前页、是否已无更多、是否正在加载。
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private int mCurrentPage;
    private boolean mNoMorePage;
    private boolean mRefreshing;

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    /** 下一页 */
    public void addPage() {
        // No upper bound is checked here; isNoMorePage is the only stop signal this class keeps.
        mCurrentPage++;
    }

    public boolean isNoMorePage() {
        return mNoMorePage;
    }

    public void setNoMorePage(boolean noMorePage) {
        mNoMorePage = noMorePage;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    /** 回到第一页 */
    public void reset() {
        mCurrentPage = 0;
        mNoMorePage = false;
        mRefreshing = false;
    }
}
