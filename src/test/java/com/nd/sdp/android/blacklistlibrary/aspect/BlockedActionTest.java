/*
 * Sends flowers through FlowerComponent to three users and checks that the blacklist check stops
 * two of them: 77, whom the signed-in user blocked, and 79, who blocked that user, while 78, on no
 * list, is sent to. Blocked sends show the blacklist toast and never reach RestServer's sendings
 * path; each test signs in after clearing stored responses and signs out after.
 */
package com.nd.sdp.android.blacklistlibrary.aspect;

import android.app.Application;

import com.nd.android.flower.FlowerComponent;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BlockedActionTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void signIn() throws Exception {
        RestServer.clear();
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    @Test
    public void flowersForAUserOnEitherBlackListAreNotSent() throws Exception {
        long me = UCManager.getInstance().getCurrentUserId();
        // the user has blocked 77, and 79 has blocked the user; 78 is on no list
        RestServer.put("/blacklist/users/" + me + "/blacks/77", "{\"uid\":77}");
        RestServer.put("/blacklist/users/79/blacks/" + me, "{\"uid\":" + me + "}");
        // Gives 79's list an entry besides the user, so the check has to find the user among
        // several.
        RestServer.put("/blacklist/users/79/blacks/80", "{\"uid\":80}");
        Application app = RuntimeEnvironment.getApplication();
        FlowerComponent flower = (FlowerComponent) AppFactory.instance().getComponent(FlowerComponent.COMPONENT_ID);

        // A blocked send returns null and shows the blacklist toast.
        assertNull(flower.getFlowerReturnSend(app, 1, 77L, 3));
        assertEquals(app.getString(R.string.black_list_error_toast), ShadowToast.getTextOfLatestToast());
        // Resetting the toast keeps the next assert from passing on the toast left by 77.
        ShadowToast.reset();
        flower.getFlowerReturnSend(app, 1, 79L, 4);
        assertEquals(app.getString(R.string.black_list_error_toast), ShadowToast.getTextOfLatestToast());

        flower.getFlowerReturnSend(app, 1, 78L, 2);
        String sendings = "/v0.3/users/" + me + "/items/1/sendings";
        // The send to 78 runs asynchronously; polls at most 150 times at 20 ms, about three
        // seconds, for the sendings request.
        for (int i = 0; i < 150 && RestServer.get(sendings) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        String sent = RestServer.get(sendings);
        assertNotNull(sent);
        // The recorded sending must name 78 and neither blocked user.
        assertTrue(sent, sent.contains("\"uid\":78"));
        assertFalse(sent, sent.contains("\"uid\":77"));
        assertFalse(sent, sent.contains("\"uid\":79"));
    }
}
