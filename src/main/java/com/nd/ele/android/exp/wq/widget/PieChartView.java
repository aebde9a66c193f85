/*
 * Draws a ring chart in the largest centred square of the view. Each PieData becomes an arc whose
 * length is its share of a full turn, laid clockwise from twelve o'clock, with an optional title
 * at the centre. The setters store data and invalidate, and onDraw recomputes all geometry from
 * the current size.
 */
package com.nd.ele.android.exp.wq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nd.ele.android.exp.wq.model.PieData;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: a slice for each share, and a title in the middle.
 */
public class PieChartView extends View {
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private final List<PieData> mPieDataList = new ArrayList<>();
    private String mCenterTitle;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlicePaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(36);
    }

    public void setCenterTitle(String centerTitle) {
        mCenterTitle = centerTitle;
        invalidate();
    }

    public void setPieDataList(List<PieData> pieDataList) {
        mPieDataList.clear();
        if (pieDataList != null) {
            mPieDataList.addAll(pieDataList);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The ring is one eighth of the square. Bounds are inset by a whole ring because the
        // stroke straddles the arc. For a 400×300 view: size 300, ring 37.5, bounds from 87.5,37.5
        // to 312.5,262.5.
        float ring = size / 8;
        mSlicePaint.setStrokeWidth(ring);
        mBounds.set((getWidth() - size) / 2 + ring, (getHeight() - size) / 2 + ring,
                (getWidth() + size) / 2 - ring, (getHeight() + size) / 2 - ring);
        float start = -90;
        for (PieData pieData : mPieDataList) {
            // Percent is used as a fraction of 1, so 0.25 sweeps 90 degrees. Shares summing below
            // 1 leave a gap before the top, and shares above 1 overlap.
            float sweep = pieData.getPercent() * 360;
            mSlicePaint.setColor(pieData.getColor());
            canvas.drawArc(mBounds, start, sweep, false, mSlicePaint);
            start += sweep;
        }
        if (mCenterTitle != null) {
            canvas.drawText(mCenterTitle, getWidth() / 2f, getHeight() / 2f, mTextPaint);
        }
    }
}
