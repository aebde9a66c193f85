package com.nd.module_bless_msg_plugin.sdk.msg.inject_view.bubble;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The bubble of a greeting card in a chat: the card's image, which the animation flies into when
 * its dialog closes.
 */
public class BlessBubbleView extends FrameLayout {
    private final ImageView image;

    public BlessBubbleView(Context context) {
        this(context, null);
    }

    public BlessBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Centre of the image on the screen. */
    public int[] getImgLocation() {
        int[] location = new int[2];
        image.getLocationOnScreen(location);
        location[0] += image.getWidth() / 2;
        location[1] += image.getHeight() / 2;
        return location;
    }

    /** The scale that shrinks a view of the given width to the image's width. */
    public float getImgScale(int width) {
        return width <= 0 ? 1.0f : (float) image.getWidth() / width;
    }

    /** A short bounce of the image, when the animation has landed in it. */
    public void animator() {
        ObjectAnimator.ofFloat(image, "scaleX", 1.0f, 1.2f, 1.0f).setDuration(300).start();
        ObjectAnimator.ofFloat(image, "scaleY", 1.0f, 1.2f, 1.0f).setDuration(300).start();
    }
}
