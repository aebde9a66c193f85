/*
 * Tests how AppCrashHandler takes over the process-wide default uncaught-exception handler. Each
 * test installs its own previous handler, inits the crash handler with a cache folder, and calls
 * the new default handler directly. The handler saved when the test instance is created is put
 * back in @After. One test checks that a double init still forwards to the earlier handler. The
 * other checks that a crash raised on a worker thread writes a thread dump that still lists the
 * main thread.
 */
package com.nd.sdp.crashmonitor;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppCrashHandlerTest {
    /**
     * Read when the test instance is created, before any test replaces the default handler, so
     * restore puts back the handler from outside the test.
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
        // The second init runs against a default handler that the first init already replaced.
        AppCrashHandler.getInstance().init(app, folder);

        // Calling the default handler directly, rather than throwing, keeps the test thread alive
        // so the counter can be checked afterwards.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // A handler that chained to itself would end the call in a StackOverflowError.
        assertTrue(previous.get() > 0);
    }

    @Test
    public void aCrashOnAWorkerThreadKeepsTheMainThreadInTheThreadDump() throws Exception {
        // A no-op previous handler, so forwarding the crash after the dump is written ends
        // nothing.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getCacheDir(), "worker-crash");
        folder.mkdirs();
        AppCrashHandler.getInstance().init(app, folder);
        // The handler is called from the worker thread itself, so the crashing thread is not the
        // main thread.
        Thread worker = new Thread(() -> Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom")));
        worker.start();
        worker.join();

        String dump;
        // Files.walk searches the folder tree for the first file whose name starts with "threads".
        // get() throws if no such file was written.
        try (Stream<Path> files = Files.walk(folder.toPath())) {
            dump = new String(Files.readAllBytes(files.filter(f -> f.getFileName().toString().startsWith("threads"))
                    .findFirst().get()), "UTF-8");
        }
        // The dump must hold the main looper thread's entry in the "(id = <id> ," format.
        assertTrue(dump.contains("(id = " + Looper.getMainLooper().getThread().getId() + " ,"));
    }
}
