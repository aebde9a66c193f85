package com.nd.module_im.viewInterface.recentConversation.menu.right;

import android.app.Activity;
import android.content.Context;

/**
 * The button at the right of the recent-chat list's toolbar.
 */
public interface RightItem {
    int getIconResId();

    String getTitle(Context context);

    void onClick(Activity activity);
}
