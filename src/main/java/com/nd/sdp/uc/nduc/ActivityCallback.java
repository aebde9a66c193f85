package com.nd.sdp.uc.nduc;

import android.content.Intent;

/**
 * The result of a page that PageManager started, handed back under the page's key.
 */
public interface ActivityCallback {
    void onActivityResult(int resultCode, Intent data);
}
