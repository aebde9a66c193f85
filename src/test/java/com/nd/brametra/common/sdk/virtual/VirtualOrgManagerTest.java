/*
 * Checks that VirtualOrgManager.syncUser logs under the tag VirtualOrgManager whether the tenant
 * check failed or succeeded. It is run first with nothing at the CheckTenant path, which must log
 * the failure message. It is then run again after an answer is put there, which must log the sync
 * message.
 */
package com.nd.brametra.common.sdk.virtual;

import android.os.Looper;

import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VirtualOrgManagerTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * Messages are matched exactly, trailing space included, against every entry logged under the
     * manager's tag.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VirtualOrgManager")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Polls up to 250 times, 20 ms apart, idling the main looper so the log written after the
     * server call can appear.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** The user's tenant is checked with the server: no answer is logged as a failure, an answer as synced. */
    @Test
    public void theTenantCheckIsLoggedAsFailedOrSynced() throws Exception {
        NdUc.getIAuthenticationManager().login("erin", "secret", null, null);
        // Clearing the log keeps entries from earlier runs from satisfying the wait.
        ShadowLog.clear();
        VirtualOrgManager.getInstance().syncUser();
        waitFor(() -> logged("ERP同步人员失败 "));

        // With a body now at the tenant check path, the second sync is expected to log the success
        // message, not the failure one.
        RestServer.put("/ServiceHost/Initial/json/CheckTenant", "{\"tenant\":\"checked\"}");
        VirtualOrgManager.getInstance().syncUser();
        waitFor(() -> logged("ERP同步人员 "));
    }
}
