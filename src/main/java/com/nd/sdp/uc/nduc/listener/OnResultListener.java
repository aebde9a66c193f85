package com.nd.sdp.uc.nduc.listener;

import android.os.Bundle;

/**
 * The result of an activity started for a result.
 */
public interface OnResultListener {
    void onResult(int requestCode, int resultCode, Bundle data);
}
