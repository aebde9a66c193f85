/*
 * Custom view that draws a ring arc from the top, clockwise, over a percentage of the full circle.
 * setPercent either sets the drawn share at once or animates it from 0 over mAnimTime ms, and
 * onDraw works out the stroke width and inset oval on every draw.
 */
package nd.sdp.elearning.studytasks.widget.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 画出的圆环：setPercent 后在 animTime 毫秒内从 0 画到该比例（0 毫秒时直接画满）。
 */
public class AnimRingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mAnimTime;
    /**
     * Starts at 100, so a view that never receives a percent draws a full ring.
     */
    private float mPercent = 100;
    private float mDrawnPercent;
    private float mRingWidth;

    public AnimRingView(Context context) {
        super(context);
    }

    public AnimRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFF1E88E5);
    }

    public void setAnimTime(int animTime) {
        mAnimTime = animTime;
    }

    public void setWidthAndHeight(int size) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = size;
            params.height = size;
            setLayoutParams(params);
        }
    }

    /**
     * 圆环的样式与要画到的角度：内外边距与环宽（dp 以像素计），渐变起止色与背景色（这里用起止色画环），最大角度。
     */
    public void setRingWidAndColors(float innerPadding, float ringWidth, float outerPadding, int bgColor,
                                    int startColor, int endColor, int outerColor, float maxAngle) {
        // Width is given in dp and scaled by screen density: 4 at density 2 gives 8 px.
        mRingWidth = ringWidth * getResources().getDisplayMetrics().density;
        mPaint.setColor(endColor);
        // The angle is turned into a percentage of 360, so 180 degrees gives 50.
        setPercent(maxAngle * 100f / 360f);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setPercent(float percent) {
        mPercent = percent;
        // When animTime is zero or less the ring is redrawn at the final value right away, and
        // onDraw reads mPercent instead of the animated value.
        if (mAnimTime <= 0) {
            mDrawnPercent = percent;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, percent).setDuration(mAnimTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDrawnPercent = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a set ring width the stroke is a twelfth of the smaller side, so a 120 px view
        // gets a 10 px stroke.
        float stroke = mRingWidth > 0 ? mRingWidth : Math.min(getWidth(), getHeight()) / 12f;
        mPaint.setStrokeWidth(stroke);
        // The oval is inset by the stroke width on every side so the stroke stays inside the
        // view's bounds.
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(mOval, -90, 360 * (mAnimTime <= 0 ? mPercent : mDrawnPercent) / 100f, false, mPaint);
    }
}
