/*
 * Runs work on a shared background pool or on the main thread.
 */
package com.nd.cloud.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程：后台线程池与主线程
 */
public class ThreadUtil {

    /**
     * A cached pool starts a thread for each concurrent task and reuses idle ones.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs inline; on any other thread it is queued on the
        // main looper and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
