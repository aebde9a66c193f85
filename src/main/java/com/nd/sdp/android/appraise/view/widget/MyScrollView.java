/*
 * A ScrollView that can be told to stop intercepting touch events from its children.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 自定义ScrollView
 */
public class MyScrollView extends ScrollView {
    private boolean canScroll = true;

    public MyScrollView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When canScroll is false, interception is refused, so a drag that starts on a child stays
        // with the child instead of being taken over as a scroll.
        if (!canScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
