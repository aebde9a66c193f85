package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.hy.android.commons.ui.SimpleHeader;

/**
 * The exam player's title bar on the skinned pages (answer card, random match): back, title and a right button.
 */
public class ExpComSkinHeader extends SimpleHeader {
    public ExpComSkinHeader(Context context) {
        super(context);
    }

    public ExpComSkinHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
