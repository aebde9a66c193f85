/*
 * A LinearLayout that only carries an AppraiseMode value, which callers set and read; it adds no
 * layout, measuring or drawing behavior of its own, and CustomLabelAppraiseLayout builds on it.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.sdp.android.appraise.model.dto.AppraiseMode;

public class AppraiseLinearLayout extends LinearLayout {

    /**
     * Null until setAppraiseMode is called; nothing in this class reads it.
     */
    private AppraiseMode mAppraiseMode;

    public AppraiseLinearLayout(Context context) {
        this(context, null);
    }

    public AppraiseLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppraiseLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AppraiseMode getAppraiseMode() {
        return mAppraiseMode;
    }

    public void setAppraiseMode(AppraiseMode appraiseMode) {
        mAppraiseMode = appraiseMode;
    }
}
