/*
 * A ViewPager that ignores touch: it never intercepts or consumes touch events, so pages change
 * only through code such as setCurrentItem.
 */
package com.nd.ele.android.note.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 笔记标签页的 ViewPager：只随标签切换，不响应左右滑动（列表中的横向操作不会切走页面）。
 */
public class NoteViewPager extends ViewPager {

    public NoteViewPager(Context context) {
        super(context);
    }

    public NoteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves horizontal gestures to the child views, such as a list.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
