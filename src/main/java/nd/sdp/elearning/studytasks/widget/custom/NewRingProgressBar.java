/*
 * Draws a progress ring sized from the view's own bounds: a full background circle, a foreground
 * arc running clockwise from the top for the percentage, and optionally the percentage text with
 * an explanation label under it. Every setter stores its value and calls invalidate(), so onDraw
 * reads all the fields again on the next frame. One shared Paint is reconfigured for each shape in
 * turn, so each drawing step must set every Paint property it depends on.
 */
package nd.sdp.elearning.studytasks.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度：底环、进度环与中间的百分比。
 */
public class NewRingProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mPerCent;
    private boolean mShowPercent = true;
    private int mBgColor = Color.LTGRAY;
    private int mFgColor = Color.BLUE;
    private int mExplainLableColor = Color.DKGRAY;
    private String mExplainLable;

    public NewRingProgressBar(Context context) {
        super(context);
    }

    public NewRingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPerCent() {
        return mPerCent;
    }

    public void setPerCent(int perCent) {
        // Clamps the value to 0..100 so the arc never sweeps past a full circle or backwards: 150
        // becomes 100 and -5 becomes 0.
        mPerCent = Math.max(0, Math.min(100, perCent));
        invalidate();
    }

    public void setShowPercent(boolean showPercent) {
        mShowPercent = showPercent;
        invalidate();
    }

    public void setBgColor(int color) {
        mBgColor = color;
        invalidate();
    }

    public void setFgColor(int color) {
        mFgColor = color;
        invalidate();
    }

    /** 百分比下方的说明文字 */
    public void setExplainLable(String explainLable) {
        mExplainLable = explainLable;
        invalidate();
    }

    public String getExplainLable() {
        return mExplainLable;
    }

    public void setExplainLableColor(int color) {
        mExplainLableColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width is a tenth of the shorter side. For a 200x300 view it is 20, and the
        // oval is inset by 20 on every side, so the half of the stroke that lies outside the oval
        // still stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // The style is reset to STROKE on every draw because the text steps below leave the shared
        // Paint in FILL.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mBgColor);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(mFgColor);
        // The arc starts at -90 degrees, the top, and sweeps 360*perCent/100 degrees, so 25 gives
        // 90 degrees; the float divisor keeps fractional degrees such as 3.6 for 1%.
        canvas.drawArc(mOval, -90, 360 * mPerCent / 100f, false, mPaint);
        if (mShowPercent) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mExplainLableColor);
            mPaint.setTextSize(stroke * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The text is twice the stroke size, and its baseline sits one stroke below the
            // centre.
            canvas.drawText(mPerCent + "%", getWidth() / 2f, getHeight() / 2f + stroke, mPaint);
        }
        // The label is drawn whether or not the percentage is shown. It uses the same colour, is
        // smaller and sits three strokes below the centre.
        if (mExplainLable != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mExplainLableColor);
            mPaint.setTextSize(stroke * 1.2f);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mExplainLable, getWidth() / 2f, getHeight() / 2f + stroke * 3, mPaint);
        }
    }
}
