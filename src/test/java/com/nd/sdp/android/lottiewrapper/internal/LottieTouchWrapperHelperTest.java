/*
 * Tests LottieTouchWrapperHelper as a touch listener. A tap inside an image layer's on-screen area
 * calls the listener registered under that layer's refId, and the event is consumed. A tap outside
 * calls nothing and is not consumed. drawnAnimation builds the view and swaps every composition
 * layer for a TrailImageLayer through reflection. It then lays the view out and draws it once
 * before any touch. Robolectric's native graphics mode is used, so bitmaps and canvas drawing are
 * real.
 */
package com.nd.sdp.android.lottiewrapper.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.model.layer.TrailImageLayer;
import com.nd.sdp.android.lottiewrapper.event.LottieClickEventListener;
import com.nd.sdp.android.lottiewrapper.utils.ReflectionUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LottieTouchWrapperHelperTest {

    // a 200x200 animation with one 100x100 image ("image_0") placed at (50, 50)
    private static final String ANIMATION = "{\"v\":\"5.1.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":200,\"h\":200,"
            + "\"assets\":[{\"id\":\"image_0\",\"w\":100,\"h\":100,\"u\":\"images/\",\"p\":\"img_0.png\"}],"
            + "\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":2,\"nm\":\"pic\",\"refId\":\"image_0\",\"ks\":{\"o\":{\"a\":0,\"k\":100},"
            + "\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[50,50,0]},\"a\":{\"a\":0,\"k\":[0,0,0]},"
            + "\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ip\":0,\"op\":30,\"st\":0,\"sr\":1}]}";

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /** The view showing the animation with its image layers as the library's fork builds them, drawn once. */
    @SuppressWarnings("unchecked")
    private static LottieAnimationView drawnAnimation() throws Exception {
        LottieAnimationView view = new LottieAnimationView(RuntimeEnvironment.getApplication());
        // Hands back a blank bitmap sized to each asset, 100x100 for image_0, so no image files
        // are needed.
        view.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return Bitmap.createBitmap(asset.getWidth(), asset.getHeight(), Bitmap.Config.ARGB_8888);
            }
        });
        // Parses the composition synchronously, so its layers exist before the reflection below
        // reads them.
        view.setComposition(LottieComposition.Factory.fromInputStreamSync(new ByteArrayInputStream(ANIMATION.getBytes("UTF-8"))));
        // Reads private fields by name: the drawable, its composition layer, and that layer's
        // list. These names must match the fields of the Lottie classes in use.
        LottieDrawable drawable = (LottieDrawable) ReflectionUtils.getFieldValue(view, "lottieDrawable");
        Object composition = ReflectionUtils.getFieldValue(drawable, "compositionLayer");
        List<BaseLayer> layers = (List<BaseLayer>) ReflectionUtils.getFieldValue(composition, "layers");
        // The constructor is not public, so it is made accessible before use.
        Constructor<TrailImageLayer> trail = TrailImageLayer.class.getDeclaredConstructor(LottieDrawable.class, Layer.class);
        trail.setAccessible(true);
        // Replaces each layer in place with a TrailImageLayer built from the same layer model,
        // keeping the order and count of the list.
        for (int i = 0; i < layers.size(); i++) {
            layers.set(i, trail.newInstance(drawable, ReflectionUtils.getFieldValue(layers.get(i), "layerModel")));
        }
        // An exact 200x200 size maps view pixels one to one onto animation units, so the image
        // spans 50 to 150 on both axes.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        // Draws once into an off-screen bitmap, so the layers have been drawn before touches are
        // tested.
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        return view;
    }

    /**
     * Builds an event at (x, y) with the current uptime and meta state 0, dispatches it to the
     * view, and returns whether it was consumed.
     */
    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        return view.dispatchTouchEvent(event);
    }

    @Test
    public void aTapOnAnImageLayerTellsItsListener() throws Exception {
        LottieAnimationView view = drawnAnimation();
        final List<String> tapped = new ArrayList<>();
        LottieTouchWrapperHelper helper = new LottieTouchWrapperHelper();
        helper.getLayerClickList().put("image_0", new LottieClickEventListener() {
            @Override
            public void dealWithClickEvent(View v, String refId) {
                tapped.add(refId);
            }
        });
        // The helper receives the view's touch events through the normal touch-listener path.
        view.setOnTouchListener(helper);

        // (100, 100) lies inside 50..150. The listener gets "image_0" once, and the event is
        // consumed.
        assertTrue(touch(view, MotionEvent.ACTION_DOWN, 100, 100));
        assertEquals(1, tapped.size());
        assertEquals("image_0", tapped.get(0));
        // (20, 20) lies outside the image. Nothing is called, the list keeps one entry, and the
        // event is not consumed.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 20, 20));
        assertEquals(1, tapped.size());
    }
}
