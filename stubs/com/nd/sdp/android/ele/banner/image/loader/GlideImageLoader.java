// Stand-in for the e-learning banner's image loader: the banner asks it to load each picture.
package com.nd.sdp.android.ele.banner.image.loader;

import android.view.View;

public abstract class GlideImageLoader {
    public abstract void onLoader(View view, String path);
}
