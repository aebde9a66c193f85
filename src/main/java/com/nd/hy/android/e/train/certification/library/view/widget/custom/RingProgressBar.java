/*
 * Draws a grey full ring and a colored arc over it, sized from the view's current bounds on every
 * draw. setPerCent stores the value and invalidates the view to trigger a redraw.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top by a percentage.
 */
public class RingProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mPerCent;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /** The filled part, clamped to 0..100. */
    public void setPerCent(int perCent) {
        mPerCent = Math.max(0, Math.min(100, perCent));
        invalidate();
    }

    public int getPerCent() {
        return mPerCent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the smaller side, and at least 2 px; a 100x80 view gets an 8 px
        // stroke.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        mPaint.setStrokeWidth(stroke);
        // Inset by half the stroke, because the stroke is centred on the oval's edge; this keeps
        // it inside the view.
        mOval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.rgb(0x38, 0xad, 0xff));
        // -90 degrees is twelve o'clock. For example, 25 percent sweeps 90 degrees, to three
        // o'clock.
        canvas.drawArc(mOval, -90, 360f * mPerCent / 100, false, mPaint);
    }
}
