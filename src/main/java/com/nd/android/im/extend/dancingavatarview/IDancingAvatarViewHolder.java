package com.nd.android.im.extend.dancingavatarview;

import android.content.Context;
import android.view.View;

/**
 * An avatar that dances above the chat tab of the main screen.
 */
public interface IDancingAvatarViewHolder {
    View getView(Context context);

    void onResume();

    void onDestroy();
}
