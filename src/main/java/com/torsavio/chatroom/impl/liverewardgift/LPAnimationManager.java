/*
 * Static queue that shows gift messages one at a time as a label in a container. The host calls
 * init with the Activity and addGiftContainer with the container. addAnimalMessage posts to the
 * main-thread handler, so the queue and the current label are only touched on the main thread.
 * showNext shows the head of the queue and schedules its removal three seconds later, then moves
 * on to the next. release drops pending work and all references.
 */
package com.torsavio.chatroom.impl.liverewardgift;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.torsavio.smartbaseutils.uc.NameCache;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 打赏动画：打赏依次排队，每条在礼物区显示 3 秒（“某人 送出 礼物 x 数量”）
 */
public final class LPAnimationManager {
    private static final long SHOW_MILLIS = 3000;

    /**
     * Static references stay alive until release is called, so the host must call it to let go of
     * its Activity and container.
     */
    private static Activity sActivity;
    private static RelativeLayout sContainer;
    private static final Queue<AnimMessage> sQueue = new LinkedList<>();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * While this is non-null a label is on screen and showNext waits, which keeps one label at a
     * time.
     */
    private static TextView sShowing;

    private LPAnimationManager() {
    }

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static void addGiftContainer(RelativeLayout container) {
        sContainer = container;
    }

    public static void addAnimalMessage(final AnimMessage message) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                sQueue.add(message);
                showNext();
            }
        });
    }

    private static void showNext() {
        // Messages queued before both init and addGiftContainer stay waiting. Those calls don't
        // start the queue, so only the next addAnimalMessage or a finished label triggers display.
        if (sShowing != null || sContainer == null || sActivity == null || sQueue.isEmpty()) {
            return;
        }
        AnimMessage message = sQueue.poll();
        // The nickname lookup runs synchronously on the main thread.
        String name = NameCache.instance.getUserNickNameSync(message.getUserId());
        sShowing = new TextView(sActivity);
        sShowing.setId(R.id.tv_gift_anim);
        sShowing.setText(sActivity.getString(R.string.live_gift_anim_text, name, message.getGiftName(), message.getGiftNum()));
        sContainer.addView(sShowing);
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sContainer != null && sShowing != null) {
                    sContainer.removeView(sShowing);
                }
                sShowing = null;
                // Chains to the next queued message, so a queue of three plays for about nine
                // seconds in total.
                showNext();
            }
        }, SHOW_MILLIS);
    }

    public static void release() {
        // A null token removes every runnable this handler has posted, including queued adds and
        // the pending removal.
        sHandler.removeCallbacksAndMessages(null);
        sQueue.clear();
        sShowing = null;
        sContainer = null;
        sActivity = null;
    }
}
