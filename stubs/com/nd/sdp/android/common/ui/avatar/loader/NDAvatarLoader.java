// Stand-in for the avatar loader: puts a plain placeholder into the image view and tags it with
// the user id whose avatar it stands for.
package com.nd.sdp.android.common.ui.avatar.loader;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public final class NDAvatarLoader {
    private String uid;
    private int size;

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

    /** Loads the avatar afresh instead of from the cache. */
    public NDAvatarLoader invalidateCache() {
        return this;
    }

    public NDAvatarLoader forceSize(int size) {
        this.size = size;
        return this;
    }

    public void into(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(new ColorDrawable(0xFFB0BEC5));
        imageView.setContentDescription(uid);
    }
}
