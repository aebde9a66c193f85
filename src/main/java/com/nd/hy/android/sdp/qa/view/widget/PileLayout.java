/*
 * Adds round avatars one at a time to a LinearLayout row; Glide loads each one through
 * GlideCircleTransform into a new square ImageView.
 */
package com.nd.hy.android.sdp.qa.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.nd.hy.android.sdp.qa.view.glide.GlideCircleTransform;

/**
 * A row of round avatars, each laid a little over the one before.
 */
public class PileLayout extends LinearLayout {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCircleImageByUrl(Context context, String url) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        ImageView avatar = new ImageView(context);
        LayoutParams params = new LayoutParams(size, size);
        // Every avatar after the first is pulled back over the one before by a third of its size.
        // At density 2 the size is 48 px and the overlap is 16 px.
        if (getChildCount() > 0) {
            params.setMarginStart(-size / 3);
        }
        addView(avatar, params);
        // Glide loads the image asynchronously, so the view is added and sized before its image
        // arrives.
        Glide.with(context).load(url).transform(new GlideCircleTransform(context)).into(avatar);
    }
}
