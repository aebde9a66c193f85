/*
 * Process-wide uncaught-exception handler. init installs the single instance as the default and
 * keeps the previous handler; each crash is logged and then passed on to that previous handler.
 */
package com.nd.sdp.im.transportlayer.core;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

/**
 * Logs a crash of the transport process before the default handler takes it.
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler next;
    private final ThreadLocal<Boolean> handling = new ThreadLocal<>();

    private CrashHandler() {
    }

    static CrashHandler getInstance() {
        return INSTANCE;
    }

    synchronized void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // This guard keeps repeated init calls from setting next to this instance itself, which
        // would make the handler call itself.
        if (current != this) {
            next = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The flag is per thread, so only a re-entry on the same thread is cut short; a crash on
        // another thread is still logged and forwarded.
        if (handling.get() != null) {
            return; // a chain of handlers that leads back here ends here
        }
        handling.set(Boolean.TRUE);
        try {
            TransportLogUtils.UploadLogE("CrashHandler", thread.getName() + ": " + e);
            if (next != null) {
                next.uncaughtException(thread, e);
            }
        } finally {
            // Removing the flag in finally clears it even if logging or the next handler throws,
            // so a later exception on this thread is handled again.
            handling.remove();
        }
    }
}
