/*
 * A vertically centered checked text view that can paint a one-pixel divider across its top edge
 * in a chosen color; its setters return the view so calls can be chained while building it.
 */
package com.erp.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;

import com.nd.sdp.imapp.fix.Hack;

public class TopLineCheckedTextView extends CheckedTextView {
    private ColorDrawable mDividerDrawable;

    public TopLineCheckedTextView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TopLineCheckedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopLineCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER_VERTICAL);
    }
    
    public TopLineCheckedTextView setDividerColor(int color) {
    	// Color 0, fully transparent, removes the divider instead of creating a drawable, so
    	// onDraw skips it.
    	if (color == 0) {
    		mDividerDrawable = null;
    	} else {
    		mDividerDrawable = new ColorDrawable(color);
    	}
    	return this;
    }
    
    @Override
    public void setChecked(boolean checked) {
    	super.setChecked(checked);
    }
    
    public TopLineCheckedTextView setTextContent(String content) {
    	setText(content);
    	return this;
    }

    public TopLineCheckedTextView setHeightDip(int dp) {
        // Converts dp to pixels and rounds by adding 0.5 before truncating, e.g. 48 dp at density
        // 1.5 gives 72.0 + 0.5, truncated to 72 px.
        int pixel = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
        setHeight(pixel);
        return this;
    }
    

    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	if (mDividerDrawable != null) {
    		// Bounds are reset on every draw so the line follows the current width; it sits on the
    		// top pixel row and is painted over the text.
    		mDividerDrawable.setBounds(0, 0, getWidth(), 1);
    		mDividerDrawable.draw(canvas);
    	}
    }
}
