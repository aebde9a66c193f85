// Stand-in for the avatar loader's display step: puts the avatar into an image view.
package com.nd.sdp.android.common.ui.avatar.loader.impl;

import android.content.Context;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;

public abstract class NDAvatarDisplay {
    public static NDAvatarLoader with(Context context) {
        return NDAvatarLoader.with(context);
    }

    public abstract void into(ImageView imageView);
}
