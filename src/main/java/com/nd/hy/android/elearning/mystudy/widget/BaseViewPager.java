/*
 * Lets callers switch off swiping by touch while pages can still be changed from code, for example
 * through setCurrentItem.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager whose swiping can be switched off; its pages can still be chosen.
 */
public class BaseViewPager extends ViewPager {
    private boolean mScrollable = true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, short-circuiting skips the super call, so the pager neither
        // intercepts the gesture nor tracks a drag, and touches reach the page's children.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also keeps the pager from consuming touches that reach it directly.
        return mScrollable && super.onTouchEvent(ev);
    }
}
