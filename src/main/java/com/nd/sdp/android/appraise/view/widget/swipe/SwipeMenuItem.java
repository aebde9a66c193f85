/*
 * Holds the look of one swipe-menu button, filled by chained setters and read by
 * SwipeMenuRecyclerView when it builds the button.
 */
package com.nd.sdp.android.appraise.view.widget.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

/**
 * One button of a swipe menu: background, text and its colour, width and height.
 */
public class SwipeMenuItem {

    /**
     * Used by the resource setters, which resolve colours and strings at call time, so later
     * configuration changes do not update an item already set.
     */
    private final Context mContext;
    /**
     * Null until set; a null background leaves the button's own background in place.
     */
    private Drawable mBackground;
    private String mText;
    private int mTextColor = Color.WHITE;
    /**
     * Width and height go straight into the button's LinearLayout params, so pixel sizes or the
     * WRAP_CONTENT and MATCH_PARENT constants are accepted.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackgroundColorResource(int colorRes) {
        // The colour is resolved now and wrapped in a ColorDrawable, replacing any earlier
        // background.
        mBackground = new android.graphics.drawable.ColorDrawable(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public SwipeMenuItem setBackground(Drawable background) {
        mBackground = background;
        return this;
    }

    public SwipeMenuItem setText(int textRes) {
        mText = mContext.getString(textRes);
        return this;
    }

    public SwipeMenuItem setText(String text) {
        mText = text;
        return this;
    }

    public SwipeMenuItem setTextColorResource(int colorRes) {
        mTextColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public String getText() {
        return mText;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
