/*
 * Creates, looks up and deletes notification channels on Android 8.0 and above, and names the
 * channel the foreground service posts to. ForegroundService takes its channel id from
 * getForegroundChannel and then calls createDefaultChannel so that a channel with that id exists
 * before its notification is built.
 */
package com.nd.sdp.android.im_adapter.util;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

public class NotificationUtils {

    public NotificationUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 需要通知栏的渠道 Android 8.0
     *
     * @param channelId 渠道 ID
     * @param ctx 上下文
     * @return 返回创建的 channel
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel createDefaultChannel(String channelId, Context ctx) {
        // Returns an existing channel with this id unchanged, so the silent settings below apply
        // only when the channel is first created; gives null when no notification manager is
        // available or the name lookup throws.
        NotificationChannel notificationChannel = null;
        NotificationManager notifyManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyManager != null) {
            notificationChannel = notifyManager.getNotificationChannel(channelId);
            if (null == notificationChannel) {
                try {
                    String channelName = ctx.getResources().getString(R.string.im_adapter_android_o_other_channel_name);
                    // IMPORTANCE_NONE with sound, lights, vibration and badge all turned off makes
                    // the channel silent. If a later step here throws, the channel built on this
                    // line is still returned even though it may not be registered.
                    notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
                    notificationChannel.setSound(null, null);
                    notificationChannel.enableLights(false);
                    notificationChannel.enableVibration(false);
                    notificationChannel.setShowBadge(false);
                    notifyManager.createNotificationChannel(notificationChannel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return notificationChannel;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel getNotificationChannel(Context ctx, String channelId) {
        NotificationManager notifyManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // Null either when the notification manager is unavailable or when no channel has this id.
        return (notifyManager == null) ? null : notifyManager.getNotificationChannel(channelId);
    }

    /**
     * 删除 channel Android 8.0 说明: 配合创建 channel 方法使用
     *
     * @param ctx 上下文
     * @param channelId channelId
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void deleteChannel(Context ctx, String channelId) {
        NotificationManager notifyManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyManager != null) {
            try {
                // Failures are printed and swallowed, so callers cannot tell whether the channel
                // was removed.
                notifyManager.deleteNotificationChannel(channelId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 前台服务使用的 channel ID
     */
    public static String getForegroundChannel(Context ctx) {
        // The id depends only on the package name: a package a.b yields a.b_ForegroundService,
        // which stays the same across launches.
        return ctx.getPackageName() + "_ForegroundService";
    }


}
