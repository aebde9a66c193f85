package com.nd.android.censorsdk;

import android.app.Application;
import android.preference.PreferenceManager;

import com.nd.android.censorsdk.bean.SensitiveWordBean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CensorFilterTest {
    private static final String BASE_DENTRY = "0f6a3b1e-2c4d-4e5f-8a9b-0c1d2e3f4a5b";
    /**
     * The filter's downloads and loads (and the censor component's at each start) run on the io
     * scheduler and outlive the test that started them: a late one would record its library in the
     * next test's settings, or empty the next test's filter while it reloads. Here they run on this
     * class's own threads, and each test waits for its own to end.
     */
    private static ThreadPoolExecutor censorWork;

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.clear();
        RestServer.put("/v0.1/word_libraries", "{\"base_word\":\"" + BASE_DENTRY + "\"}");
        RestServer.put("/cs/censor/dentries/" + BASE_DENTRY, "\"bad\\nevil\"");
        RestServer.put("/v0.1/forbid_settings", "{\"items\":["
                + "{\"scope_code\":\"WEIBO\",\"type\":\"WORD\",\"mode\":\"REPLACE\"},"
                + "{\"scope_code\":\"FORUM\",\"type\":\"WORD\",\"mode\":\"FORBID_HIGHLIGHT\"}],"
                + "\"client_expire_at\":" + (System.currentTimeMillis() + 3600000L) + "}");
        censorWork = new ThreadPoolExecutor(0, 16, 1, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        final rx.Scheduler scheduler = Schedulers.from(censorWork);
        RxJavaHooks.setOnIOScheduler(s -> scheduler);
    }

    @AfterClass
    public static void stopCensorWork() {
        RxJavaHooks.setOnIOScheduler(null);
        censorWork.shutdown();
        // Later tests start the app too: they should not fetch this class's word library.
        RestServer.clear();
    }

    @Before
    public void resetFilter() {
        CensorFilter.clearInstance();
        com.nd.android.censorsdk.common.CensorSdkConfig.BASE_URL = null;
    }

    @After
    public void waitForCensorWork() throws Exception {
        // Idle means idle twice, a moment apart: a finished download hands on to a load.
        for (int idle = 0, i = 0; idle < 2 && i < 300; i++) {
            idle = censorWork.getActiveCount() == 0 ? idle + 1 : 0;
            Thread.sleep(50);
        }
    }

    /** The filter fetches the newest word library, then replaces or tags its words per scope. */
    @Test
    public void wordsOfTheDownloadedLibraryAreReplacedOrTaggedPerScope() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CensorFilter filter = CensorFilter.getInstance(app);
        waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(app).getString("baseDentryId", "").isEmpty());
        // A library that arrives twice (at start and with the filter) is loaded again; the check waits for that.
        waitFor(() -> "a ### day".equals(filter.getCensorWord("a bad day", "WEIBO", 1, "#").getTagText()));
        waitForCensorWork();

        SensitiveWordBean replaced = filter.getCensorWord("a bad day", "WEIBO", 1, "#");
        assertTrue(replaced.isContainSensitive());
        assertEquals("a ### day", replaced.getTagText());

        SensitiveWordBean tagged = filter.getCensorWord("evil plan", "FORUM", 1, "em");
        assertEquals("<em>evil</em> plan", tagged.getTagText());
        assertEquals("evil", tagged.getCensorWordListAndIndexList().get(0).getCensorWord());
    }

    @Test
    public void aScopeWithoutSettingsChecksNothing() throws Exception {
        CensorFilter filter = CensorFilter.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(filter.getCensorWord("a bad day", "CHAT", 1, "#").isContainSensitive());
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 750 && !condition.call(); i++) {
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }
}
