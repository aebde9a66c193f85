/*
 * A vertical, centred LinearLayout holding two TextViews made in code with no text of their own;
 * callers set the text and style through getTvHint and getTvHint2.
 */
package com.nd.hy.android.ele.exam.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What an exam list shows when it has nothing: two lines of hint.
 */
public class ExamEmptyView extends LinearLayout {
    private final TextView mTvHint;
    private final TextView mTvHint2;

    public ExamEmptyView(Context context) {
        this(context, null);
    }

    public ExamEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTvHint = new TextView(context);
        mTvHint2 = new TextView(context);
        // The order of the addView calls is the display order, so mTvHint sits above mTvHint2.
        addView(mTvHint);
        addView(mTvHint2);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    public TextView getTvHint2() {
        return mTvHint2;
    }
}
