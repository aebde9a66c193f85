package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.hy.android.commons.ui.SimpleHeader;

/**
 * The exam player's title bar: back, title and a right button.
 */
public class ExpComSimpleHeader extends SimpleHeader {
    public ExpComSimpleHeader(Context context) {
        super(context);
    }

    public ExpComSimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
