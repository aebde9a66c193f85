package com.nd.sdp.uc.nduc.view.check.viewmodel;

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

/**
 * The checks when the app starts with a user still logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckViewModelTest {
    private Application app;

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UcTestSupport.loginPageOpened(app);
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
        CheckViewModel vm = new CheckViewModel();
        UcTestSupport.host(vm.getMldController());
        UcTestSupport.idle();
        assertNotNull(UCManager.getInstance().getCurrentUser());
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }

    @Test
    public void aUserWhoLeftTheChecksUnfinishedIsLoggedOut() {
        PreferencesConfig.getInstance(app).setCompletedCheckProcess(false);
        new CheckViewModel();
        assertNull(UCManager.getInstance().getCurrentUser());
        assertNull(UcTestSupport.nextStartedActivity());
    }
}
