// Stand-in for the e-learning commons' background task: call() runs on a worker thread, then
// onSuccess (or onThrowable) and onFinally run on the main thread.
package com.nd.hy.android.commons.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final ResultT result = call();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                onSuccess(result);
                            } catch (Throwable t) {
                                onThrowable(t);
                            } finally {
                                onFinally();
                            }
                        }
                    });
                } catch (final Throwable t) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                onThrowable(t);
                            } finally {
                                onFinally();
                            }
                        }
                    });
                }
            }
        });
    }

    protected void onSuccess(ResultT result) throws Exception {
    }

    protected void onThrowable(Throwable t) throws RuntimeException {
        Ln.e(t, "SafeAsyncTask failed");
    }

    protected void onFinally() throws RuntimeException {
    }
}
