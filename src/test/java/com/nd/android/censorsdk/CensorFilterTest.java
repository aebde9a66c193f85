package com.nd.android.censorsdk;

import android.app.Application;
import android.preference.PreferenceManager;

import com.nd.android.censorsdk.bean.SensitiveWordBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CensorFilterTest {
    private static final String BASE_DENTRY = "0f6a3b1e-2c4d-4e5f-8a9b-0c1d2e3f4a5b";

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
    }

    @Before
    public void resetFilter() {
        CensorFilter.clearInstance();
        com.nd.android.censorsdk.common.CensorSdkConfig.BASE_URL = null;
    }

    /** The filter fetches the newest word library, then replaces or tags its words per scope. */
    @Test
    public void wordsOfTheDownloadedLibraryAreReplacedOrTaggedPerScope() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CensorFilter filter = CensorFilter.getInstance(app);
        waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(app).getString("baseDentryId", "").isEmpty());
        // A library that arrives twice (at start and with the filter) is loaded again; the check waits for that.
        waitFor(() -> "a ### day".equals(filter.getCensorWord("a bad day", "WEIBO", 1, "#").getTagText()));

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
