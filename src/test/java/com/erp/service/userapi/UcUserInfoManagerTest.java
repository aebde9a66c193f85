package com.erp.service.userapi;

import android.os.Looper;

import com.erp.service.common.CloudPersonInfoBz;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.NdUc;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UcUserInfoManagerTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void clearEarlierUser() {
        CloudPersonInfoBz.clearInfo();
        UcUserEvent.getInstance().clear();
        CloudUserEvent.getInstance().clear();
    }


    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** After login the UC user's org and names are cached, and "user ready" is told to those waiting for it. */
    @Test
    public void loginCachesTheOrgAndTellsTheWaitingObservers() throws Exception {
        NdUc.getIAuthenticationManager().login("bob", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUserId();
        RestServer.put("/org/users/" + uid, "{\"user_id\":" + uid + ",\"org_id\":7,\"org_name\":\"Acme\",\"org_code\":\"AC\"}");
        final List<Boolean> ready = new ArrayList<>();
        UcUserEvent.getInstance().register().subscribe(ready::add);

        CloudPersonInfoBz.setLogin();

        waitFor(() -> !ready.isEmpty());
        assertTrue(ready.get(0));
        assertEquals("7", CloudPersonInfoBz.getNdOid());
        assertEquals("Acme", CloudPersonInfoBz.getOrgDepName());
        assertEquals("AC", CloudPersonInfoBz.getOrgDepCode());
        assertEquals(String.valueOf(uid), CloudPersonInfoBz.getNdUid());
        // With no work id or org user code, the UC uid is the user code.
        assertEquals(String.valueOf(uid), CloudPersonInfoBz.getUserId());
        assertEquals(UCManager.getInstance().getCurrentUser().getUser().getNickName(), CloudPersonInfoBz.getOrgUserName());
    }

    /** A sync without a signed-in user tells those waiting that the user is not ready; one who registers then still hears a later sync's success. */
    @Test
    public void aFailedSyncIsToldAndALaterObserverHearsTheNextSync() throws Exception {
        final List<Boolean> waiting = new ArrayList<>();
        UcUserEvent.getInstance().register().subscribe(waiting::add);
        UcUserInfoManager.syncUserInfo();
        waitFor(() -> !waiting.isEmpty());
        assertFalse(waiting.get(0));

        final List<Boolean> later = new ArrayList<>();
        UcUserEvent.getInstance().register().subscribe(later::add);
        NdUc.getIAuthenticationManager().login("bob", "secret", null, null);
        UcUserInfoManager.syncUserInfo();
        waitFor(() -> later.size() == 2);
        assertTrue(later.get(1));
    }

    /** A result posted before anyone registers is replayed to a later observer. */
    @Test
    public void aLaterObserverGetsTheCloudUserResultAlreadyPosted() {
        CloudUserEvent.getInstance().clear();
        CloudUserEvent.getInstance().post(true);
        final List<Boolean> ready = new ArrayList<>();
        CloudUserEvent.getInstance().register().subscribe(ready::add);
        assertEquals(1, ready.size());
        assertTrue(ready.get(0));
    }
}
