/*
 * Adds a footer TextView to a header/footer adapter and drives paging from the footer's state. A
 * scroll that reaches the last adapter row while the state is 3, or a tap on the footer while it
 * is 1, moves the state to 0 and calls the listener. The listener's owner then reports the outcome
 * through setBottomState.
 */
package com.nd.ele.android.exp.common.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;

/**
 * The load-more footer of a list. State 0 loading, 1 failed (tap to retry), 2 no more, 3 more to
 * load, 4 no footer: scrolling to the last row in state 3 asks the listener for the next page.
 */
public class RecyclerViewLoadMoreUtil {
    private final TextView mFooter;
    private final RecyclerViewHeaderFooterAdapter mAdapter;
    private LoadMoreListener mLoadMoreListener;
    /**
     * Starts at 2, so no paging fires until the owner sets 3; the footer is added only when
     * setBottomState first runs.
     */
    private int mLoadState = 2;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public RecyclerViewLoadMoreUtil(Context context, RecyclerView recyclerView, RecyclerViewHeaderFooterAdapter adapter) {
        mAdapter = adapter;
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        mFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadState == 1) {
                    loadMore();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // Only a LinearLayoutManager or a subclass can trigger loading. With 20 adapter
                // rows, a last visible position of 19 meets 19 and loads.
                if (mLoadState == 3 && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        // Setting state 0 first means later scroll events see 0 and don't call the listener again
        // while a page loads.
        setBottomState(0);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public int getLoadState() {
        return mLoadState;
    }

    public void setBottomState(int state) {
        mLoadState = state;
        // State 4 removes the footer and leaves its text as it was.
        if (state == 4) {
            mAdapter.removeFooter(mFooter);
            return;
        }
        // States 0 to 3 index this array, so any other state except 4 throws
        // ArrayIndexOutOfBoundsException.
        int[] texts = {R.string.ele_exp_com_list_loading, R.string.ele_exp_com_list_load_fail, R.string.ele_exp_com_list_no_more, R.string.ele_exp_com_list_load_more};
        mFooter.setText(texts[state]);
        mAdapter.addFooter(mFooter);
    }

    public View getFooterView() {
        return mFooter;
    }
}
