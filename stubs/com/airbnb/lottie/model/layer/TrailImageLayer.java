// Stand-in for the image layer of the animation library's fork: an image layer that keeps the
// rectangle it was last drawn into, in view coordinates.
package com.airbnb.lottie.model.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

public class TrailImageLayer extends ImageLayer {
    private RectF targetDrawRect;

    TrailImageLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        super.drawLayer(canvas, parentMatrix, parentAlpha);
        RectF bounds = new RectF();
        getBounds(bounds, parentMatrix);
        targetDrawRect = bounds;
    }

    /** Where the image was last drawn, or null before the first draw. */
    public RectF getTargetDrawRect() {
        return targetDrawRect;
    }
}
