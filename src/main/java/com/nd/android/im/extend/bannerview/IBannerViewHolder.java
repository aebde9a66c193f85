package com.nd.android.im.extend.bannerview;

import android.content.Context;
import android.view.View;

/**
 * A banner shown over the IM screens.
 */
public interface IBannerViewHolder {
    View getView(Context context);

    void onDestroy();
}
