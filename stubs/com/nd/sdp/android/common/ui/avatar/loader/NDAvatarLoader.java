// Stand-in for the common UI library's avatar loader: shows the placeholder and keeps the avatar's address on
// the view (its tag); no image is downloaded here.
package com.nd.sdp.android.common.ui.avatar.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;

public class NDAvatarLoader {
    private Drawable placeHolder;
    private UrlFactory urlFactory;
    private int size;
    private long uid;

    private NDAvatarLoader() {
    }

    public static NDAvatarLoader with(Context context) {
        return new NDAvatarLoader();
    }

    public NDAvatarLoader placeHolder(Drawable placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public NDAvatarLoader urlFactory(UrlFactory urlFactory) {
        this.urlFactory = urlFactory;
        return this;
    }

    public NDAvatarLoader forceSize(int size) {
        this.size = size;
        return this;
    }

    public NDAvatarLoader invalidateCache() {
        return this;
    }

    public NDAvatarLoader uid(long uid) {
        this.uid = uid;
        return this;
    }

    public void into(ImageView imageView) {
        if (placeHolder != null) {
            imageView.setImageDrawable(placeHolder);
        }
        imageView.setTag(urlFactory == null ? null : urlFactory.getUrl(uid, size));
    }
}
