/*
 * Adds nothing to the support library's SwipeRefreshLayout; its two constructors cover creation in
 * code and inflation from layout XML.
 */
package com.nd.hy.android.e.exam.center.main.view.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout of the prepare pages.
 */
public class SwipeRefreshLayoutPlus extends SwipeRefreshLayout {
    public SwipeRefreshLayoutPlus(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
