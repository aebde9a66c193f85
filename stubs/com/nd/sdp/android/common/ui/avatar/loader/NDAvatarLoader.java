// Stand-in for the avatar loader: puts a plain placeholder (or the one given) into the image view and
// tags it with the user id whose avatar it stands for; no image is downloaded.
package com.nd.sdp.android.common.ui.avatar.loader;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;

public final class NDAvatarLoader extends NDAvatarDisplay {
    private String uid;
    private int size;
    private Drawable placeHolder;

    private NDAvatarLoader() {
    }

    public static NDAvatarLoader with(Context context) {
        return new NDAvatarLoader();
    }

    public NDAvatarLoader uid(String uid) {
        this.uid = uid;
        return this;
    }

    public NDAvatarLoader uid(long uid) {
        return uid(String.valueOf(uid));
    }

    public NDAvatarLoader placeHolder(Drawable placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public NDAvatarLoader urlFactory(UrlFactory urlFactory) {
        return this;
    }

    public NDAvatarLoader invalidateCache() {
        return this;
    }

    public NDAvatarLoader forceSize(int size) {
        this.size = size;
        return this;
    }

    @Override
    public void into(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(placeHolder != null ? placeHolder : new ColorDrawable(0xFFB0BEC5));
        imageView.setContentDescription(uid);
    }
}
