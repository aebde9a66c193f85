package com.nd.module_im.search_v2.share;

import android.app.Activity;

/**
 * A share chosen by the user, run now or after the user has logged in.
 */
public interface ShareAction {
    void execute(Activity activity);
}
