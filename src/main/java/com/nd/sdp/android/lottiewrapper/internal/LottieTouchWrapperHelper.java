/*
 * Touch listener that makes image layers inside a Lottie animation clickable. Callers put layer
 * refIds and listeners into the map from getLayerClickList; on a press the helper reads the view's
 * private layer tree by reflection, walks it depth-first, and calls the listener of an image layer
 * whose target draw rect holds the touch point. Returning true consumes the touch; other actions,
 * misses and an empty map return false.
 */
package com.nd.sdp.android.lottiewrapper.internal;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.model.layer.TrailImageLayer;
import com.nd.sdp.android.lottiewrapper.event.LottieClickEventListener;
import com.nd.sdp.android.lottiewrapper.utils.ReflectionUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LottieTouchWrapperHelper implements View.OnTouchListener {

    //存放每个layer的refId和clickListener
    private Map<String, LottieClickEventListener> layerClickList = new HashMap<>();

    public LottieTouchWrapperHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the live map, not a copy; entries put into it are used on the next press.
     */
    public Map<String, LottieClickEventListener> getLayerClickList() {
        return layerClickList;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isInPathBoundary = false;
        // With no listeners registered, the reflective walk is skipped and the touch is not
        // consumed.
        if (layerClickList.size() == 0) {
            return isInPathBoundary;
        }
        // Only the initial press is hit-tested; moves and releases fall to default and return
        // false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                // The reflection assumes v is a LottieAnimationView; reading this field from
                // another view type throws, is caught below, and leaves the result false.
                Class cls = LottieAnimationView.class;
                try {
                    Field field = cls.getDeclaredField("lottieDrawable");
                    field.setAccessible(true);
                    LottieDrawable lottieDrawable = (LottieDrawable) field.get(v);
                    // Lookups use the runtime classes, and getDeclaredField only sees fields a
                    // class declares itself, so a subclass of the drawable or layer would make
                    // this throw.
                    Field field1 = lottieDrawable.getClass().getDeclaredField("compositionLayer");
                    field1.setAccessible(true);
                    CompositionLayer compositionLayer = (CompositionLayer) field1.get(lottieDrawable);
                    Field field2 = compositionLayer.getClass().getDeclaredField("layers");
                    field2.setAccessible(true);
                    List<BaseLayer> realLayerlist = (List<BaseLayer>) field2.get(compositionLayer);
                    isInPathBoundary = dealOnclick(v, realLayerlist, downX, downY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return isInPathBoundary;
    }

    private boolean dealOnclick(View v, List<BaseLayer> baseLayers, float downX, float downY) throws Exception {
        boolean isInPathBoundary = false;
        // A null or empty list, such as a precomposition with no children, yields false.
        if (baseLayers == null || baseLayers.isEmpty()) {
            return isInPathBoundary;
        }
        for (BaseLayer baseLayer : baseLayers) {
            // Nested precompositions are searched first, and a hit inside one returns at once
            // without testing the remaining siblings.
            if (baseLayer instanceof CompositionLayer) {
                // 预合成的layer,递归继续处理click事件
                List<BaseLayer> realLayerlist = (List<BaseLayer>) ReflectionUtils.getFieldValue((CompositionLayer) baseLayer, "layers");
                if (dealOnclick(v, realLayerlist, downX, downY)) {
                    return true;
                }
            }
            if (baseLayer instanceof TrailImageLayer) {
                TrailImageLayer trailImageLayer = (TrailImageLayer) baseLayer;
                // A layer with no target draw rect has nothing to hit-test and is skipped.
                if (trailImageLayer.getTargetDrawRect() != null) {
                    Layer layer = (Layer) ReflectionUtils.getFieldValue(trailImageLayer, "layerModel");

                    if (layer != null) {
                        // The refId is the key into layerClickList; layers without one, or without
                        // a registered listener, are ignored.
                        String refId = (String) ReflectionUtils.getFieldValue(layer, "refId");
                        if (refId != null) {
                            LottieClickEventListener lottieClickEventListener = layerClickList.get(refId);
                            if (lottieClickEventListener != null) {
                                RectF layerTargetDrawRect = new RectF(trailImageLayer.getTargetDrawRect());
                                float[] fpts = new float[]{downX, downY};
                                // Coordinates are truncated to int first, so a press at (10.9,
                                // 20.4) is tested as (10, 20); RectF.contains counts left and top
                                // as inside but right and bottom as outside.
                                if (layerTargetDrawRect.contains((int) fpts[0], (int) fpts[1])) {
                                    lottieClickEventListener.dealWithClickEvent(v, refId);
                                    // A direct hit does not stop the loop, so overlapping sibling
                                    // layers that also contain the point fire their listeners too.
                                    isInPathBoundary = true;
                                }
                            }
                        }
                    }

                }
            }
        }
        return isInPathBoundary;
    }
}
