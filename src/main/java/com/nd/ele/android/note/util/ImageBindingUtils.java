/*
 * Loads a user avatar into an ImageView with Glide, cropped to a circle, and shows the default
 * avatar while loading and when the load fails.
 */
package com.nd.ele.android.note.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 列表中的用户头像：圆形，没有时用默认头像。
 */
public final class ImageBindingUtils {

    private ImageBindingUtils() {
    }

    public static void bingImage(ImageView imageView, String url) {
        // The request is tied to the view's context, and the circle transform reuses bitmaps from
        // that context's Glide bitmap pool.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.ele_note_default_avatar)
                .error(R.drawable.ele_note_default_avatar)
                .bitmapTransform(new CropCircleTransformation(Glide.get(imageView.getContext()).getBitmapPool()))
                .into(imageView);
    }
}
