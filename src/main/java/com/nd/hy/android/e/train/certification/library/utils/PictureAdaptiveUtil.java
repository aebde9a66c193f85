/*
 * Sets the view's width to the full screen width and its height to nine sixteenths of it, reusing
 * the view's layout params when it has some.
 */
package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the train's poster to the screen width at the cover's 16:9 ratio.
 */
public class PictureAdaptiveUtil {
    private final Context mContext;

    public PictureAdaptiveUtil(Context context) {
        mContext = context;
    }

    public void resizeView(View view) {
        if (view == null) {
            return;
        }
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, width * 9 / 16);
        } else {
            params.width = width;
            // Integer division rounds down: a 1080-pixel-wide screen gives 9720 / 16 = 607.
            params.height = width * 9 / 16;
        }
        view.setLayoutParams(params);
    }
}
