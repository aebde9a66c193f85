/*
 * Starts CoreService when a boot-completed, user-present or ringer-mode-changed broadcast arrives,
 * after uploading a log line that names the action. Other actions are only logged.
 */
package com.nd.sdp.im.transportlayer.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 系统广播监听类，收到唤醒广播时启动CoreService
 */
public class TransportReceiver extends BroadcastReceiver {
    public TransportReceiver() {
        // never true; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or context makes the call a no-op, with nothing logged.
        if (intent == null || context == null) {
            return;
        }
        TransportLogUtils.UploadLogI("TransportReceiver",
                intent.getAction() + " Received");

        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                || Intent.ACTION_USER_PRESENT.equals(intent.getAction()) ||
                AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {    //唤醒广播
            // CoreService.start falls back to ServiceCompat if a plain startService throws.
            CoreService.start(context);
        }
    }
}
