/*
 * Starts the login page URI while an org account is still logged in, which runs the check screen.
 * The saved check-process flag decides the outcome. Completed keeps the user and starts the main
 * screen; unfinished logs the user out and starts nothing.
 */
package com.nd.sdp.uc.nduc.view.check;

import android.app.Application;

import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app starts with a user still logged in: the login page runs the checks screen instead.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcCheckActivityTest {
    private Application app;

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UcTestSupport.loginPageOpened(app);
        // Every test starts with org account t030 logged in, after loginPageOpened has logged
        // everybody out.
        NdUc.getIAuthenticationManager().login("t030", "secret123", null,
                OtherParamsBuilder.create().withOrgCode("EXAMPLE_ORG_CODE").build());
    }

    @After
    public void tearDown() {
        UcTestSupport.reset();
    }

    @Test
    public void aUserWhoseChecksWereCompletedGoesStraightToTheMainScreen() {
        PreferencesConfig.getInstance(app).setCompletedCheckProcess(true);
        // openPage's cast makes this a check screen; a different started screen fails the test
        // with ClassCastException.
        NdUcCheckActivity check = UcTestSupport.openPage("cmp://com.nd.sdp.uc_component/login");
        assertNotNull(UCManager.getInstance().getCurrentUser());
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
        assertTrue(check.isFinishing());
    }

    @Test
    public void aUserWhoLeftTheChecksUnfinishedIsLoggedOut() {
        PreferencesConfig.getInstance(app).setCompletedCheckProcess(false);
        UcTestSupport.openPage("cmp://com.nd.sdp.uc_component/login");
        assertNull(UCManager.getInstance().getCurrentUser());
        // openPage has already taken the check screen's own start, so null here means the check
        // screen started nothing.
        assertNull(UcTestSupport.nextStartedActivity());
    }
}
