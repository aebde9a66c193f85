package com.nd.hy.android.elearning.mystudy.view.base;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * What a my-study list page shows while its data loads: refreshing, loading, empty, failed, or
 * the content.
 */
public interface BaseViewBridge<T> {
    void showRefresh();

    void setRefreshEnable(boolean enable);

    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener);

    void dismissRefresh();

    void showToast(String content);

    void showLoadFail();

    void showLoading();

    void showEmpty();

    void showContent(T data);
}
