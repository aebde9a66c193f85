package com.nd.module_im.group.setting.callback;

import android.content.Intent;

/**
 * A settings row or screen that waits for the result of a screen it started.
 */
public interface ContactSelectAction {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
