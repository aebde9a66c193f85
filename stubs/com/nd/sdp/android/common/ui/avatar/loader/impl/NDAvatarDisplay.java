// Stand-in for the avatar loader's display step: puts the avatar into an image view.
package com.nd.sdp.android.common.ui.avatar.loader.impl;

import android.widget.ImageView;

public abstract class NDAvatarDisplay {
    public abstract void into(ImageView imageView);
}
