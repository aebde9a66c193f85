/*
 * Adds load-more to a SwipeRefreshLayout. After each layout pass it searches the direct children,
 * until one is found, for the first AbsListView or RecyclerView. It stores that child as mTarget
 * and attaches a scroll listener to it. When that listener sees the target unable to scroll
 * further down, it sets the loading flag and calls the load-more listener. The flag blocks further
 * calls until the caller resets it with setLoadingMore(false). An optional nest view can take the
 * child's place when deciding whether a pull may start a refresh.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class SwipeRefreshLayoutPlus extends SwipeRefreshLayout {
    /**
     * When set, canChildScrollUp asks this view instead of the layout's child.
     */
    private View mNestView;
    /**
     * Stays null when no child is a list, in which case the search runs again on every layout.
     */
    private View mTarget;
    private boolean mIsLoadingMore;

    private OnLoadMoreListener mOnLoadMoreListener;


    public SwipeRefreshLayoutPlus(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after every layout because the list may be attached after construction; the null
        // check inside stops the search once a target is found.
        getTarget();
    }

    private void getTarget() {
        // 找到第一个列表子视图并监听其滚动到底部
        if (mTarget == null) {
            for (int index = 0; index < getChildCount(); index++) {
                final View child = getChildAt(index);
                // Each child is tested as an AbsListView and then as a RecyclerView; the first
                // match in child order wins and the return ends the search.
                if (child instanceof AbsListView) {
                    mTarget = child;
                    AbsListView listView = (AbsListView)child;
                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            // Checking only the idle state makes this fire once when scrolling
                            // stops rather than on every frame.
                            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                if (isBottom()) {
                                    loadingMore();
                                }
                            }
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem,
                                             int visibleItemCount, int totalItemCount) {

                        }
                    });
                    return;
                } else {
                    if (child instanceof RecyclerView) {
                        mTarget = child;
                        RecyclerView recyclerView = (RecyclerView)child;
                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                // This fires on every state change, not only idle, so starting a
                                // drag at the bottom also triggers it; the loading flag stops
                                // repeat calls.
                                if (isBottom()) {
                                    loadingMore();
                                }
                            }
                        });
                        return;
                    }
                }
            }
        }
    }

    private boolean isBottom() {
        // Direction 1 is downward, so this is also true for a list too short to scroll at all.
        return  !ViewCompat.canScrollVertically(mTarget, 1);
    }

    private void loadingMore() {
        // Without a listener nothing happens, and while a load is running further bottom hits are
        // ignored.
        if(mOnLoadMoreListener != null && !mIsLoadingMore){
            setLoadingMore(true);
            mOnLoadMoreListener.onLoadingMore();
        }
    }

    /**
     * The caller must pass false when a load finishes, or no further load-more calls are made.
     */
    public void setLoadingMore(boolean isLoadingMore) {
        this.mIsLoadingMore = isLoadingMore;
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    public void setNestView(View nestView) {
        this.mNestView = nestView;
    }

    /**
     * Direction -1 is upward; returning true keeps the pull from starting a refresh, so a nest
     * view not at its top blocks the gesture.
     */
    @Override
    public boolean canChildScrollUp() {
        // With no nest view this falls back to the default check on the layout's child.
        return mNestView != null
                ? ViewCompat.canScrollVertically(mNestView, -1)
                : super.canChildScrollUp();
    }

    public interface OnLoadMoreListener {
        void onLoadingMore();
    }
}
