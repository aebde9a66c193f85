/*
 * Turns touches on the index column into position changes. Each move reports only when the finger
 * reaches a different child. Lifting the finger or a cancel clears the remembered position.
 */
package com.nd.sdp.translation.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The index column beside the picker: touching an entry reports its position once per change.
 */
public class IndexBar extends RecyclerView {
    private OnSelectChangeListener listener;
    /**
     * -1 means no entry is touched yet.
     */
    private int selected = -1;

    public IndexBar(Context context) {
        super(context);
    }

    public IndexBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View child = findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
            int position = getChildAdapterPosition(child);
            // Skips the repeat events while the finger stays on one entry. NO_POSITION covers a
            // child that has no adapter position.
            if (position != NO_POSITION && position != selected) {
                selected = position;
                if (listener != null) {
                    listener.onChange(position);
                }
            }
        }
        // Clearing on up or cancel makes the next touch on the same entry report again.
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        }
        // Every touch is consumed and super.onTouchEvent is never called, so the column does not
        // scroll by touch.
        return true;
    }

    public interface OnSelectChangeListener {
        void onChange(int position);
    }
}
