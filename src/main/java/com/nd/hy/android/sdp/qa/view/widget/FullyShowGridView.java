package com.nd.hy.android.sdp.qa.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that is as tall as all its rows, for use inside a scrolling page.
 */
public class FullyShowGridView extends GridView {

    public FullyShowGridView(Context context) {
        super(context);
    }

    public FullyShowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullyShowGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
