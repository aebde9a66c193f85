// Stand-in for the image layer of the animation library's fork: an image layer that keeps the
// rectangle it was last drawn into, in the animation drawable's coordinates.
package com.airbnb.lottie.model.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.utils.Utils;

public class TrailImageLayer extends ImageLayer {
    private final LottieDrawable lottieDrawable;
    private final String refId;
    private RectF targetDrawRect;

    TrailImageLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);
        this.lottieDrawable = lottieDrawable;
        this.refId = layerModel.getRefId();
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        super.drawLayer(canvas, parentMatrix, parentAlpha);
        Bitmap bitmap = lottieDrawable.getImageAsset(refId);
        if (bitmap == null) {
            return;
        }
        // the image layer draws the bitmap at (0, 0), scaled by the screen density, under the parent matrix
        float density = Utils.dpScale();
        RectF drawn = new RectF(0, 0, bitmap.getWidth() * density, bitmap.getHeight() * density);
        parentMatrix.mapRect(drawn);
        targetDrawRect = drawn;
    }

    /** Where the image was last drawn, or null before the first draw. */
    public RectF getTargetDrawRect() {
        return targetDrawRect;
    }
}
