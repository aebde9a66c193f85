package com.nd.ele.android.exp.wq.model;

/**
 * A slice of the reason chart: its name, its share (0 to 1) and colour.
 */
public class PieData {
    private final String mName;
    private final float mPercent;
    private final int mColor;

    public PieData(String name, float percent, int color) {
        mName = name;
        mPercent = percent;
        mColor = color;
    }

    public String getName() {
        return mName;
    }

    public float getPercent() {
        return mPercent;
    }

    public int getColor() {
        return mColor;
    }
}
