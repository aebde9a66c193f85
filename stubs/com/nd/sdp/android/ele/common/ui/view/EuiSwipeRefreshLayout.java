// Stand-in for the e-learning UI kit's pull-to-refresh layout: the support library's one.
package com.nd.sdp.android.ele.common.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class EuiSwipeRefreshLayout extends SwipeRefreshLayout {
    public EuiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public EuiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
