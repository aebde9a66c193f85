/*
 * Sends process-local broadcasts with the action ACTION_PRAISE_CHANGED whenever a post's praise,
 * tread or whole info changes, keyed by the post id in EXTRA_ID. It also records a statistics
 * event when a post is viewed. Every broadcast goes through send, so a receiver registered with
 * LocalBroadcastManager for that action gets all three kinds and must tell them apart by which
 * extras are present.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.nd.android.weiboui.bean.MicroblogInfoExt;

import utils.EventAspect;

/**
 * Tells the open weibo screens that a post's praise or tread state changed (a local broadcast
 * ACTION_PRAISE_CHANGED with the post id), so each list shows the same counts.
 */
public class PraiseUtils {
    public static final String ACTION_PRAISE_CHANGED = "com.nd.android.weiboui.PRAISE_CHANGED";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_PRAISED = "praised";
    public static final String EXTRA_PRAISE = "praise";
    public static final String EXTRA_TREAD = "tread";
    public static final String EXTRA_TREAD_COUNT = "tread_count";
    public static final String EXTRA_INFO = "info";

    /**
     * Records the fixed event social_weibo_microblog_viewed with no parameters; the post itself is
     * not sent.
     */
    public static void onMicroblogViewed(Context context, MicroblogInfoExt microblog) {
        EventAspect.statisticsEvent(context, "social_weibo_microblog_viewed", null);
    }

    public static void updatePraiseState(Context context, String id, boolean praised, int praise, boolean fromDetail) {
        syncPraiseState(context, id, praised, praise, fromDetail);
    }

    /**
     * Carries only EXTRA_PRAISED and EXTRA_PRAISE; the tread extras are absent, so a receiver
     * reading them gets its own defaults.
     */
    public static void syncPraiseState(Context context, String id, boolean praised, int praise, boolean fromDetail) {
        send(context, new Intent(ACTION_PRAISE_CHANGED).putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_PRAISED, praised).putExtra(EXTRA_PRAISE, praise));
    }

    public static void syncTreadState(Context context, String id, boolean tread, int treadCount) {
        // Carries only the tread extras, so praise values read from this intent fall back to the
        // receiver's defaults.
        send(context, new Intent(ACTION_PRAISE_CHANGED).putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_TREAD, tread).putExtra(EXTRA_TREAD_COUNT, treadCount));
    }

    public static void updatePraiseInfo(Context context, String id, MicroblogInfoExt info) {
        // Sends the whole post for receivers that replace their copy instead of patching counts.
        send(context, new Intent(ACTION_PRAISE_CHANGED).putExtra(EXTRA_ID, id).putExtra(EXTRA_INFO, info));
    }

    private static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
