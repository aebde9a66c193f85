/*
 * An autocomplete text field that draws a tinted clear icon inside its trailing padding, at the
 * left edge in right-to-left layouts and at the right edge otherwise. Text changes and focus
 * changes both decide whether the icon should show. A change starts a short fade-in or shrink-out
 * animation, and onDraw keeps invalidating until that animation finishes. A finger lifted over the
 * icon's horizontal span clears the text and any error. onMeasure reserves the space the icon
 * needs as end padding.
 */
package com.nd.sdp.uc.nduc.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.util.CommonUtils;


/**
 * Desc: 自定义的带清除模式的搜索框
 *
 */
public class ClearAutoCompleteTextView extends AppCompatAutoCompleteTextView {


    private static final String TAG = ClearAutoCompleteTextView.class.getSimpleName();
    /**
     * The drawable resource is turned into a tinted bitmap once, in init.
     */
    private static final int CLEAR = R.drawable.general_search_icon_eliminate;
    private static final int ANIMATOR_TIME = 200;
    private static final int BUTTON_WIDTH = 20;
    private static final int BUTTON_INTERVAL = 10;


    // 是否显示
    private boolean isVisible = false;

    // 自定义属性
    private int mRight = 0;

    // 与右方X之间的距离 相对于右方+自定义
    private int mInterval;
    private int mWidthClear;
    /**
     * The icon width plus a gap on each side: at density 2, that is 20 + 40 + 20 = 80 px.
     */
    private int mPaddingRight;

    /**
     * Drawn stretched into a rect mWidthClear px square, whatever the drawable's intrinsic size.
     */
    private Bitmap mBitmapClear;

    private ValueAnimator mAnimatorVisible;
    private ValueAnimator mAnimatorGone;

    private DrawFilter mClearDrawFilter;

    public ClearAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The bitmap is tinted with the hint colour at this moment, so later hint colour changes don't
     * reach the icon.
     */
    private void init(Context context, AttributeSet attrs){
        mBitmapClear = createBitmap(CLEAR,context);

        mInterval = dp2px(BUTTON_INTERVAL);
        mWidthClear = dp2px(BUTTON_WIDTH);

        mPaddingRight = mInterval + mWidthClear + mInterval;

        mAnimatorGone = ValueAnimator.ofFloat(1, 0).setDuration(ANIMATOR_TIME);
        mAnimatorVisible = ValueAnimator.ofFloat(0, 1).setDuration(ANIMATOR_TIME);

        mClearDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        TypedArray typeArray = context.obtainStyledAttributes(attrs,R.styleable.ClearEditText);
        if(typeArray != null){
            // Index 0 of the styleable; a nonzero value is passed through dp2px before use.
            mRight = (int) typeArray.getDimension(0, 0);
            if( mRight != 0) {
                mRight = dp2px(mRight);
            }
        }
        typeArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The end padding is overwritten on every measure, so text never runs under the icon and
        // any end padding set from outside is replaced.
        setPaddingRelative(getPaddingStart(), getPaddingTop(), mPaddingRight + mRight, getPaddingBottom());
    }

    /**
     * 图标绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Turns on anti-aliasing and bitmap filtering so the scaled icon draws smoothly.
        canvas.setDrawFilter(mClearDrawFilter);
        if(mAnimatorVisible.isRunning()){
            float scale = (float) mAnimatorVisible.getAnimatedValue();
            drawClear(scale,canvas);
            // Asks for another frame while the animator runs, so each step of the animated value
            // gets drawn.
            invalidate();
        } else if(isVisible){
            drawClear(0,canvas);
        }

        if(mAnimatorGone.isRunning()){
            float scale = (float) mAnimatorGone.getAnimatedValue();
            // Runs after isVisible is already false, so the shrinking icon is the only copy drawn.
            drawClearGone(scale,canvas);
            invalidate();
        }
    }

    protected void drawClear(float scale,Canvas canvas){

        int left , right;
        if(CommonUtils.isRtl()){
            // The scale is 0 to 1 here, so it shifts the edge by under a pixel after truncation,
            // and the icon is drawn at full size.
            left = (int) (getScrollX() + mInterval + mRight - scale);
            right = left+ mWidthClear;
        }else {
            right = (int) (getWidth() + getScrollX() - mInterval - mRight + scale);
            left = right - mWidthClear;
        }
        // Centres the icon vertically in the view.
        int top = (getHeight() - mWidthClear) /2;
        int bottom = top + mWidthClear;

        Rect rect = new Rect(left,top,right,bottom);
        canvas.drawBitmap(mBitmapClear, null, rect, null);
    }

    protected void drawClearGone(float scale,Canvas canvas){

        int left;
        int right;
        if(CommonUtils.isRtl()){
            // Keeps the icon centred while it shrinks. With mWidthClear 40 and scale 0.5 it is
            // inset 10 px on each side and 20 px wide.
            left = (int) (getScrollX() + mInterval + mRight + mWidthClear * (1 - scale) / 2);
            right = (int) (getScrollX() + mInterval + mRight + mWidthClear * ((1 - scale) / 2 + scale));
        }else {
            right = (int) (getWidth() + getScrollX() - mInterval - mRight - mWidthClear * (1 - scale) / 2);
            left = (int) (getWidth() + getScrollX() - mInterval - mRight - mWidthClear * ((1 - scale) / 2 + scale));
        }
        // The height shrinks by the same factor, centred vertically.
        int top = (int) ((getHeight() - mWidthClear * scale) / 2);
        int bottom = (int) (top + mWidthClear * scale);
        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(mBitmapClear, null, rect, null);
    }

    private void startVisibleAnimator() {
        // Ending both animators first means at most one runs. end() jumps to the final value.
        endAnimator();
        mAnimatorVisible.start();
        invalidate();
    }

    private void startGoneAnimator() {
        endAnimator();
        mAnimatorGone.start();
        invalidate();
    }

    private void endAnimator(){
        mAnimatorGone.end();
        mAnimatorVisible.end();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refreshClearBtnVisible();
    }

    /**
     * 重写触屏监听事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            boolean isInnerWidth;
            if(CommonUtils.isRtl()){
                // Only the horizontal position is checked, so a release anywhere in that column
                // clears the text.
                isInnerWidth = (mInterval + mRight + mWidthClear > x)
                        && (mInterval + mRight < x);
            }else {
                isInnerWidth = (getWidth() - mInterval - mRight - mWidthClear < x)
                        && (x < (getWidth() - mInterval - mRight));
            }

            if (isInnerWidth) {
                setError(null);
                setText("");
            }
        }

        // The event is still passed on, so the usual cursor and focus handling happens even after
        // clearing.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        refreshClearBtnVisible();
    }

    private void refreshClearBtnVisible() {
        // The icon is shown only when the field has focus and holds at least one character.
        boolean visible = getText().toString().length() >= 1 && isFocused();
        // Animates only on a real change, so typing more characters does not restart the fade-in.
        if (visible != isVisible) {
            isVisible = visible;

            if(isVisible) {
                startVisibleAnimator();
            } else {
                startGoneAnimator();
            }
        }
    }

    /**
     * EditText an shake powerfully
     */
    public void startShakeAnimation() {
        // The shake is built once and reused on later calls.
        if (getAnimation() == null) {
            setAnimation(shakeAnimation(4));
        }
        startAnimation(getAnimation());
    }

    /**
     * Builds a horizontal shake animation repeated counts times
     */
    private Animation shakeAnimation(int counts) {
        // Moves the view 0 to 10 px to the right and back. CycleInterpolator repeats that over the
        // 500 ms, so 4 cycles last 125 ms each.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }
    public Bitmap createBitmap(int resources, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, resources);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, getCurrentHintTextColor());
        return drawableToBitmap(drawable);
    }

    /**
     * 将Drawable转成Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // A drawable that is not opaque needs an alpha channel, so it gets ARGB_8888; an opaque
        // one gets RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Draws at the drawable's intrinsic size; scaling happens later in drawBitmap.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**dp转化成px*/
    protected int dp2px(float dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 10 dp at density 2 gives 20.
        return Math.round(dipValue * scale);
    }

    protected int getInterval(){
        return mInterval;
    }

    protected int getWidthClear(){
        return mWidthClear;
    }

    protected void addRight(int right){
        // Adds to the current offset instead of replacing it. The new value applies at the next
        // measure and draw.
        this.mRight += right;
    }

}
