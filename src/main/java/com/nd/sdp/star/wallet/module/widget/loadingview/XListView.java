package com.nd.sdp.star.wallet.module.widget.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * A list with a refresh row on top (showing the last refresh time) and a "load more" row at the
 * bottom; tapping them asks the listener to refresh or to load the next page.
 */
public class XListView extends ListView {

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView headerView;
    private final TextView footerView;
    private XListViewListener listener;
    private boolean pullRefreshEnable;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new TextView(context);
        headerView.setPadding(24, 16, 24, 16);
        footerView = new TextView(context);
        footerView.setPadding(24, 16, 24, 16);
        footerView.setText(R.string.module_wallet_load_more);
        addHeaderView(headerView);
        addFooterView(footerView);
        headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pullRefreshEnable && !refreshing && listener != null) {
                    refreshing = true;
                    listener.onRefresh();
                }
            }
        });
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pullLoadEnable && !loading && listener != null) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        headerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerView.setText(R.string.module_wallet_load_more);
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Whether the next page loads by itself at the end of the list; here pages load on a tap only. */
    public void setAutoLoadEnable(boolean enable) {
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setRefreshTime(String time) {
        headerView.setText(getContext().getString(R.string.module_wallet_refresh_time, time));
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    public void setNoMoreData() {
        pullLoadEnable = false;
        footerView.setText(R.string.module_wallet_no_more_data);
    }
}
