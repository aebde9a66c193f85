/*
 * Draws the image clipped to a rectangle with rounded corners of 8dp. The clip path is rebuilt
 * from the view's current size on every draw.
 */
package com.nd.module_im.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image cut to the chat bubble's shape: a rectangle with rounded corners.
 */
public class MaskShapImageView extends ImageView {
    private final Path mask = new Path();
    private final float radius;

    public MaskShapImageView(Context context) {
        this(context, null);
    }

    public MaskShapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels: at density 2 the corners have a 16px radius.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset on every draw so that a resized view never keeps the outline from its old size.
        mask.reset();
        mask.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // Save and restore limit the clip to the image, so nothing drawn on the canvas afterwards
        // is cut.
        canvas.save();
        canvas.clipPath(mask);
        super.onDraw(canvas);
        canvas.restore();
    }
}
