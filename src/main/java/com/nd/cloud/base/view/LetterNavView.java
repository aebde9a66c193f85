/*
 * A vertical index bar of 27 labels, # then A to Z, each given an equal share of the height.
 * Touches map to a label through letterAt: while the finger is down or moving the listener gets
 * onLetterChanging, and on lift or cancel it gets onLetterChanged once with the last label
 * touched.
 */
package com.nd.cloud.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排字母导航（# A-Z）：按住滑动时报告经过的字母，松开时报告最后的字母
 */
public class LetterNavView extends View {

    public interface OnLetterChangedListener {
        void onLetterChanging(String letter);

        void onLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener mListener;
    private String mCurrent;

    public LetterNavView(Context context) {
        this(context, null);
    }

    public LetterNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }

    /**
     * 纵坐标处的字母
     */
    public String letterAt(float y) {
        // Scales y to a label index and clamps it: at height 540, y 100 gives index 5, which is E;
        // y above the top gives #, below the bottom Z, and a zero height always #.
        int index = getHeight() <= 0 ? 0 : (int) (y / getHeight() * LETTERS.length);
        return LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at the cell's bottom minus half the spare space, so cell 20 and
            // text size 12 put the first label's baseline at 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - (cell - mPaint.getTextSize()) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        String letter = letterAt(event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mCurrent = letter;
                if (mListener != null) {
                    mListener.onLetterChanging(letter);
                }
                // Returning true on DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    // Reports the letter recorded on the last DOWN or MOVE; the letter under the
                    // lift point is used only if none was recorded.
                    mListener.onLetterChanged(mCurrent != null ? mCurrent : letter);
                }
                // Cleared so the next gesture starts fresh.
                mCurrent = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
