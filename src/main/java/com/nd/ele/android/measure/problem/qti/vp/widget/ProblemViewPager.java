package com.nd.ele.android.measure.problem.qti.vp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of a paper's quizzes; swiping can be turned off so that only code turns the page.
 */
public class ProblemViewPager extends ViewPager {
    private boolean mPagingEnabled = true;

    public ProblemViewPager(Context context) {
        super(context);
    }

    public ProblemViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        mPagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onTouchEvent(ev);
    }
}
