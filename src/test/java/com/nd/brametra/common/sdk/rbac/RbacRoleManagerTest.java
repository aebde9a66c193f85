/*
 * Checks that RbacRoleManager's dismissal check follows the roles the local REST server holds for
 * the signed-in user. Each test logs in through NdUc, puts a role list under the roles path keyed
 * by the new user id, calls init and then polls with waitFor until the load settles. So login must
 * come before the put, and init before the wait. The manager is a singleton whose state outlives a
 * login, so later users are checked against an earlier dismissed one, and signOut logs out after
 * each test.
 */
package com.nd.brametra.common.sdk.rbac;

import android.os.Looper;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.NdUc;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RbacRoleManagerTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }


    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }
    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper each
     * round so callbacks posted by the load can run; the last assertTrue fails the test if the
     * condition never held.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** A user holding the resigned role is blocked with a message; another user's roles clear the block. */
    @Test
    public void aResignedEmployeeIsBlockedWithAMessage() throws Exception {
        NdUc.getIAuthenticationManager().login("frank", "secret", null, null);
        RestServer.put("/rbac/users/" + UCManager.getInstance().getCurrentUserId() + "/roles",
                "[{\"code\":\"STAFF\"},{\"code\":\"RBAC_APP_ROLE_DIMISSION\"}]");
        RbacRoleManager.getInstance().init();
        waitFor(() -> RbacRoleManager.getInstance().isDismission(false));

        assertTrue(RbacRoleManager.getInstance().isDismission());
        // The expected toast comes from the app's cloud_sdk_no_view resource, so the message text
        // can change without changing the test.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cloud_sdk_no_view), ShadowToast.getTextOfLatestToast());

        // A second login and init without logging out must replace the dismissed state, which is
        // why the wait below reverses its condition.
        NdUc.getIAuthenticationManager().login("grace", "secret", null, null);
        RestServer.put("/rbac/users/" + UCManager.getInstance().getCurrentUserId() + "/roles", "[{\"code\":\"STAFF\"}]");
        RbacRoleManager.getInstance().init();
        waitFor(() -> !RbacRoleManager.getInstance().isDismission(false));
        assertFalse(RbacRoleManager.getInstance().isDismission());
    }

    /** A user the RBAC server holds no roles for has none: after a resigned user, the block is cleared. */
    @Test
    public void aUserWithNoRolesIsNotTakenForTheResignedUserBefore() throws Exception {
        NdUc.getIAuthenticationManager().login("frank", "secret", null, null);
        RestServer.put("/rbac/users/" + UCManager.getInstance().getCurrentUserId() + "/roles",
                "[{\"code\":\"RBAC_APP_ROLE_DIMISSION\"}]");
        RbacRoleManager.getInstance().init();
        waitFor(() -> RbacRoleManager.getInstance().isDismission(false));

        // No roles are put for this user, so the block must clear rather than keep the previous
        // user's result.
        NdUc.getIAuthenticationManager().login("henry", "secret", null, null);
        RbacRoleManager.getInstance().init();
        waitFor(() -> !RbacRoleManager.getInstance().isDismission(false));
    }

    /** The first check, made before any init, does not block a user who holds no resigned role. */
    @Test
    public void theFirstCheckBeforeInitLetsAUserWhoIsNotResignedThrough() throws Exception {
        // isInit is private and static, hence the null target; forcing it false makes the check
        // below run as if no init had happened in this JVM, whatever earlier tests did.
        Field isInit = RbacRoleManager.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(null, false);
        NdUc.getIAuthenticationManager().login("ivan", "secret", null, null);
        RestServer.put("/rbac/users/" + UCManager.getInstance().getCurrentUserId() + "/roles", "[{\"code\":\"STAFF\"}]");

        assertFalse(RbacRoleManager.getInstance().isDismission());
    }
}
