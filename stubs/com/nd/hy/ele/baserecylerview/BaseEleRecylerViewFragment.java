// Stand-in for the e-learning recycler library's list fragment: shows the kept rows first, then pages
// asked of the remote source (page 0 on a refresh, the next page when the list is scrolled to its
// end), and tells the page how each load went.
package com.nd.hy.ele.baserecylerview;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseEleRecylerViewFragment<T> extends Fragment {
    protected List<T> data = new ArrayList<>();
    protected NewRecyclerViewHeaderFooterAdapter mAdapter;
    protected LinearLayoutManager mLayoutManager;
    protected int mPageSize = 20;
    private LoaderConfiguration mConfiguration;
    private NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary mIntermediary;
    private TextView mNoMoreView;
    private boolean mLoading;
    private boolean mNoMore;
    private Subscription mRemote;

    public abstract Observable<List<T>> getListDataByLoacl();

    public abstract Observable<List<T>> getListDataByRemote(int pageIndex, int pageSize);

    public abstract RecyclerView getRecyclerView();

    public abstract NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary();

    /** The page to ask for next. */
    public abstract int getRequestPage();

    /** A load brought rows (data is the whole list now). */
    public abstract void doActionData(boolean isRefresh, List<T> data);

    /** A load failed (data is the list as it was). */
    public abstract void doActionByFailData(boolean isRefresh, List<T> data);

    protected void initRecyclerView(LoaderConfiguration configuration, RecyclerView recyclerView, View header) {
        mConfiguration = configuration == null ? new LoaderConfiguration.Builder().build() : configuration;
        mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        mIntermediary = geIRecyclerViewIntermediary();
        mIntermediary.setData(data);
        mAdapter = new NewRecyclerViewHeaderFooterAdapter(mIntermediary);
        if (header != null) {
            mAdapter.addHeader(header);
        }
        mNoMoreView = new TextView(recyclerView.getContext());
        mNoMoreView.setText(mConfiguration.noMoreValue);
        mNoMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (mConfiguration.loadMore && !mLoading && !mNoMore && !data.isEmpty()
                        && mLayoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    getListData(false);
                }
            }
        });
    }

    /** Shows the kept rows, where there are some. */
    protected void getListDataLoacl() {
        getListDataByLoacl().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> kept) {
                        if (kept != null && !kept.isEmpty() && data.isEmpty()) {
                            data.addAll(kept);
                            mAdapter.notifyDataSetChanged();
                            doActionData(true, data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // nothing kept
                    }
                });
    }

    /** Asks the remote source for page 0 (isRefresh) or the next page. */
    protected void getListData(final boolean isRefresh) {
        if (mRemote != null) {
            mRemote.unsubscribe();
        }
        mLoading = true;
        mRemote = getListDataByRemote(isRefresh ? 0 : getRequestPage(), mPageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> page) {
                        mLoading = false;
                        if (isRefresh) {
                            data.clear();
                        }
                        if (page != null) {
                            data.addAll(page);
                        }
                        mNoMore = page == null || page.size() < mPageSize;
                        mAdapter.removeFooter(mNoMoreView);
                        if (mNoMore && mConfiguration.loadMore && !data.isEmpty()) {
                            mAdapter.addFooter(mNoMoreView);
                        }
                        mAdapter.notifyDataSetChanged();
                        doActionData(isRefresh, data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mLoading = false;
                        doActionByFailData(isRefresh, data);
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (mRemote != null) {
            mRemote.unsubscribe();
        }
        super.onDestroy();
    }

    /** Whether the list pages on when scrolled to its end, and what it says when there is no more. */
    public static class LoaderConfiguration {
        private final boolean loadMore;
        private final String noMoreValue;

        LoaderConfiguration(boolean loadMore, String noMoreValue) {
            this.loadMore = loadMore;
            this.noMoreValue = noMoreValue;
        }

        public static class Builder {
            private boolean loadMore;
            private String noMoreValue = "";

            public Builder setisLoadMore(boolean loadMore) {
                this.loadMore = loadMore;
                return this;
            }

            public Builder setNoMoreValue(String noMoreValue) {
                this.noMoreValue = noMoreValue;
                return this;
            }

            public LoaderConfiguration build() {
                return new LoaderConfiguration(loadMore, noMoreValue);
            }
        }
    }
}
