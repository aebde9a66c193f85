package com.nd.sdp.android.blacklistlibrary.aspect;

import android.app.Application;

import com.nd.android.flower.FlowerComponent;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.blacklistlibrary.PullBlackManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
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

import java.util.Collections;
import java.util.List;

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
    public void flowersForAUserOnTheBlacklistAreNotSent() throws Exception {
        // the social blacklist (a host) answers that the current user has blocked user 77
        AppFactory.instance().addEventHandler("social-blacklist", new IEventHandler() {
            @Override
            @SuppressWarnings("unchecked")
            public MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable param) {
                if (!PullBlackManager.EVENT_CHECK_BLACK_LIST.equals(eventName)
                        || !((List<Long>) param.get(PullBlackManager.PARAM_UIDS)).contains(77L)) {
                    return null;
                }
                MapScriptable answer = new MapScriptable();
                answer.put(PullBlackManager.BLACK_LIST_KEY, Collections.singletonList(77L));
                return answer;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        FlowerComponent flower = (FlowerComponent) AppFactory.instance().getComponent(FlowerComponent.COMPONENT_ID);

        assertNull(flower.getFlowerReturnSend(app, 1, 77L, 3));
        assertEquals(app.getString(R.string.black_list_error_toast), ShadowToast.getTextOfLatestToast());

        flower.getFlowerReturnSend(app, 1, 78L, 2);
        String sendings = "/v0.3/users/" + UCManager.getInstance().getCurrentUserId() + "/items/1/sendings";
        for (int i = 0; i < 150 && RestServer.get(sendings) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        String sent = RestServer.get(sendings);
        assertNotNull(sent);
        assertTrue(sent, sent.contains("\"uid\":78"));
        assertFalse(sent, sent.contains("\"uid\":77"));
    }
}
