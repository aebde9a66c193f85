/*
 * Checks that calling AppCrashHandler's init twice still passes a crash on to the default handler
 * that was installed before the first init. The JVM-wide default handler is restored after each
 * test.
 */
package com.nd.sdp.crashmonitor;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppCrashHandlerTest {
    /**
     * Captured when the test instance is built, before the test installs its own handler, so
     * restore puts back what the runner had.
     */
    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    public void aSecondInitStillHandsTheCrashOnWithoutChainingToItself() {
        final AtomicInteger previous = new AtomicInteger();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                previous.incrementAndGet();
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getCacheDir(), "crash");
        folder.mkdirs();
        AppCrashHandler.getInstance().init(app, folder);
        // The second init must not record the crash handler itself as the previous handler, or
        // handing a crash on would call back into itself.
        AppCrashHandler.getInstance().init(app, folder);

        // Calls the installed default handler directly instead of throwing, so the crash is
        // handled on the test thread and the thread keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // Without the fix the handler chains to itself and the call ends in a StackOverflowError.
        assertTrue(previous.get() > 0);
    }
}
