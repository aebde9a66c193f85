/*
 * Lottie calls fetchBitmap for each image asset of the animation; the delegate looks up the file
 * by the asset's name in the animation's image folder and decodes it.
 */
package com.nd.module_bless_msg_plugin.sdk.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.io.File;

/**
 * Gives an animation the images of its package folder.
 */
public class BlessAnimImageDelegate implements ImageAssetDelegate {
    private final AnimationData animation;

    public BlessAnimImageDelegate(AnimationData animation) {
        this.animation = animation;
    }

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        File file = new File(animation.getImageFolder(), asset.getFileName());
        // A missing file gives null rather than an exception, and each call decodes the file
        // again, with no caching.
        return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
