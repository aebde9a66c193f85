/*
 * A RecyclerView that watches its own touches through a GestureDetector so a horizontal fling on a
 * row can reveal a delete view on that row. A fling whose horizontal speed beats its vertical
 * speed inflates the delete view and adds it to the right edge of the row under the fling's end
 * point. While it is shown, the next touch on the list, or a click on the delete view, removes it
 * again. The shared state is isDeleteShown, deleteButton and itemLayout.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.utils.DisplayUtils;

public class SimpleSwipeRecyclerView extends RecyclerView implements View.OnTouchListener, GestureDetector.OnGestureListener {
    private final String TAG = "SimpleSwipeRecyclerView";

    private GestureDetector gestureDetector;
    /**
     * True from the moment onFling adds the delete view until it is removed; while true, onTouch
     * skips the detector and onDown leaves selectedItem alone.
     */
    private boolean isDeleteShown;
    private int selectedItem;
    private View deleteButton;
    /**
     * The row the delete view was added to, kept so onTouch and the click listener remove it from
     * the same parent.
     */
    private ViewGroup itemLayout;

    public SimpleSwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SimpleSwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSwipeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(getContext(), this);
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean flag = false;
        // The first event that arrives while the delete view is shown only removes it and returns
        // false; later events of that gesture reach the detector again.
        if (isDeleteShown) {
            itemLayout.removeView(deleteButton);
            deleteButton = null;
            isDeleteShown = false;
        } else {
            flag = gestureDetector.onTouchEvent(event);
        }
        return flag;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (!isDeleteShown) {
            selectedItem = getChildAdapterPosition(findChildViewUnder(e.getX(), e.getY()));
        }
        // Returning false from this and the other callbacks keeps onTouch returning false, so the
        // RecyclerView's own touch handling still scrolls the list.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 水平方向的滑动显示删除按钮
        if (!isDeleteShown && Math.abs(velocityX) > Math.abs(velocityY)) {
            deleteButton = LayoutInflater.from(getContext()).inflate(R.layout.apc_view_delete, null);
            deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemLayout.removeView(deleteButton);
                    deleteButton = null;
                    isDeleteShown = false;
                }
            });
            LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();
            // The row is taken from e2, where the fling ended, not from the position recorded in
            // onDown.
            selectedItem = getChildAdapterPosition(findChildViewUnder(e2.getX(), e2.getY()));
            //得到当前被选中的item视图
            itemLayout = (ViewGroup) getChildAt(selectedItem - layoutManager.findFirstVisibleItemPosition());
            // With no row found, the inflated view is dropped and nothing is shown.
            if (selectedItem == NO_POSITION || itemLayout == null) {
                deleteButton = null;
                return false;
            }
            // A view 66dp wide and as tall as the row is pinned right; the rules apply when the
            // row's root is a RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(getContext(), 66), ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            itemLayout.addView(deleteButton, params);
            isDeleteShown = true;
        }
        return false;
    }
}
