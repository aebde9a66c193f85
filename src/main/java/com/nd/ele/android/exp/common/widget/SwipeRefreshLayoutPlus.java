package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout of the exam player's lists.
 */
public class SwipeRefreshLayoutPlus extends SwipeRefreshLayout {
    public SwipeRefreshLayoutPlus(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
