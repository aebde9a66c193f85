/*
 * Keeps a clear icon in the end compound-drawable slot while the field holds text. A watcher
 * refreshes the icon after each edit, and the constructor refreshes it once so preset text shows
 * it too. A touch lifted over the icon's area empties the field, which removes the icon again.
 */
package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.nd.app.preschool.training.R;

/**
 * An input with a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;
    private int mMarginRight;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = getResources().getDrawable(R.drawable.general_search_icon_eliminate);
        // Bounds are required here because setCompoundDrawablesRelative draws a drawable only
        // within its own bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Keeps the start, top and bottom drawables (indexes 0, 1 and 3) and swaps only the end
        // one.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], length() > 0 ? mClearDrawable : null, drawables[3]);
    }

    /** Moves the clear icon in from the end by that many dp. */
    public void marginRight(int dip) {
        // Converts dp to pixels: 8 dp on a screen of density 2.0 gives 16 px, used both as
        // drawable padding and as extra width of the tap area.
        mMarginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
        setCompoundDrawablePadding(mMarginRight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth() - mMarginRight) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
