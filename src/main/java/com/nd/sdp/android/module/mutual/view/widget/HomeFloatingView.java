package com.nd.sdp.android.module.mutual.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The floating icon over the e-learning home; hidden until the project has one.
 */
public class HomeFloatingView extends ImageView {

    public HomeFloatingView(Context context) {
        super(context);
    }

    public HomeFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
