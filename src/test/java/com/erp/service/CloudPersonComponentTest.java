/*
 * Drives the login and logout events through the app factory and checks how the ERP person
 * component reacts, using a local REST server. Before each test the cached person info and both
 * user-event singletons are cleared, so an earlier test's user cannot satisfy a wait. After each
 * test the user is logged out. The login test registers its server answers only after logging in,
 * because the paths and the rule body contain the current user id.
 */
package com.erp.service;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.erp.service.common.CloudPersonInfoBz;
import com.nd.brametra.common.sdk.rbac.RbacRoleManager;
import com.nd.cloud.org.SyncService;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.uc.account.NdUc;

import com.erp.service.userapi.CloudUserEvent;
import com.erp.service.userapi.UcUserEvent;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloudPersonComponentTest {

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
    /**
     * Polls the condition up to 250 times, 20 ms apart (about 5 seconds), and idles the
     * Robolectric main looper after each sleep so that callbacks posted there get to run. The
     * final assertTrue checks the condition once more, so a timeout fails the test instead of
     * passing silently.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** Login success: the user rule is fetched and cached, the user's ERP roles and tenant are read, and the org sync service starts; logout clears it. */
    @Test
    public void loginFetchesTheUserRuleAndStartsTheOrgSyncLogoutClearsIt() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUserId();
        // The rule's UcUid is built from the uid read after login, so the cached info belongs to
        // this user; the rule is registered before the event fires so the fetch finds it.
        RestServer.put("/api/brametra/OrganizationApi/GetUserRule.ashx", "{\"UcUid\":" + uid + ",\"UcOid\":7,"
                + "\"PersonId\":123,\"ComId\":100,\"DeptId\":5,\"PersonName\":\"Alice\",\"ComName\":\"Acme\","
                + "\"DeptName\":\"Sales\",\"IsAdmin\":true,\"DeptRules\":\"5\",\"PersonCode\":\"A001\"}");
        RestServer.put("/rbac/users/" + uid + "/roles", "[{\"code\":\"RBAC_APP_ROLE_DIMISSION\"}]");

        AppFactory.instance().triggerEvent(app, "uc_on_login_success", new MapScriptable());

        waitFor(() -> RbacRoleManager.getInstance().isDismission(false));
        // The tenant check must be called with exactly "uid=<current uid>" as its query string.
        waitFor(() -> ("uid=" + uid).equals(RestServer.lastQuery("/ServiceHost/Initial/json/CheckTenant")));

        waitFor(CloudPersonInfoBz::isGetOrgData);
        assertEquals("123", CloudPersonInfoBz.getPersonId());
        assertEquals("Acme", CloudPersonInfoBz.getComName());
        assertEquals("Sales", CloudPersonInfoBz.getDeptName());
        assertTrue(CloudPersonInfoBz.isIsAdmin());
        final List<String> services = new ArrayList<>();
        waitFor(() -> {
            // getNextStartedService removes each intent it returns, so the names are collected
            // into a list kept outside the lambda; otherwise a service seen in an earlier poll
            // would be lost.
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                services.add(started.getComponent().getClassName());
            }
            return services.contains(SyncService.class.getName());
        });

        // The asserts that follow do not wait, so logout must clear the person info synchronously;
        // cleared fields read back as empty strings, not null.
        AppFactory.instance().notifyLogout(new MapScriptable());
        assertEquals("", CloudPersonInfoBz.getPersonId());
        assertEquals("", CloudPersonInfoBz.getComName());
    }
}
