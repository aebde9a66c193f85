package com.nd.hy.elearnig.certificate.sdk.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view without the font's extra top and bottom spacing, for names set in a tight frame.
 */
public class NoSpaceTextView extends AppCompatTextView {

    public NoSpaceTextView(Context context) {
        this(context, null);
    }

    public NoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
