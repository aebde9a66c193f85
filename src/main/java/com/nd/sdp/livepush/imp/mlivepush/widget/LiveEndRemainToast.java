/*
 * Wraps one long toast with a fixed reminder text, built once in the constructor and shown again
 * on each show call.
 */
package com.nd.sdp.livepush.imp.mlivepush.widget;

import android.content.Context;
import android.widget.Toast;

import com.nd.app.preschool.training.R;

/**
 * 提醒主播直播还剩十分钟
 */
public class LiveEndRemainToast {
    private final Toast toast;

    public LiveEndRemainToast(Context context) {
        toast = Toast.makeText(context, R.string.sl_push_pushing_ten_minutes_remain, Toast.LENGTH_LONG);
    }

    public void show() {
        toast.show();
    }
}
