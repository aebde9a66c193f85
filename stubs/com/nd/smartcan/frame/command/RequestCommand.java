// Stand-in for the smart-can frame's command: execute() runs on a background thread, and post()
// hands its result or failure to the callback on the main thread.
package com.nd.smartcan.frame.command;

import android.os.Handler;
import android.os.Looper;

public abstract class RequestCommand<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract T execute() throws Exception;

    public void post(final CommandCallback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = execute();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(e);
                        }
                    });
                }
            }
        }, "RequestCommand").start();
    }
}
