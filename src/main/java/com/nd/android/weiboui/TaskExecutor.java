package com.nd.android.weiboui;

import android.os.AsyncTask;

/**
 * Runs the weibo module's tasks on the thread pool, side by side.
 */
public class TaskExecutor {
    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
