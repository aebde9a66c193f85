package com.nd.sdp.uc.nduc.view.login.org;

import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login page as the program opens it: its first login mode is the org account.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcOrgLoginFragmentTest {
    private NducFragmentOrgLoginBinding screen;

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() {
        UcTestSupport.loginPageOpened(RuntimeEnvironment.getApplication());
        NdUcLoginActivity login = UcTestSupport.openPage("cmp://com.nd.sdp.uc_component/login");
        screen = UcTestSupport.shownStep(login);
    }

    @After
    public void tearDown() {
        UcTestSupport.reset();
    }

    private void logIn(String account, String password) {
        UcTestSupport.type(screen.etInput, account);
        UcTestSupport.type(screen.etPassword, password);
        UcTestSupport.tap(screen.btnComplete);
    }

    @Test
    public void orgAccountAndPasswordLogInToTheConfiguredOrgAndOpenTheMainScreen() {
        logIn("t001", "secret123");
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        assertNotNull(orgUser);
        assertEquals("org", orgUser.getAccountType());
        assertEquals(ConfigPropertyHelper.getOnlyOrgCode(), orgUser.getUser().getOrgCode());
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }

    @Test
    public void weakPasswordAsksForANewOneBeforeTheMainScreen() {
        logIn("t002", "secret");
        assertNotNull(NdUc.getIAuthenticationManager().getOrgUser());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(UcTestSupport.nextStartedActivity());
    }

    @Test
    public void theLoginButtonWaitsForAPassword() {
        UcTestSupport.type(screen.etInput, "t001");
        assertFalse(screen.btnComplete.isEnabled());
        UcTestSupport.type(screen.etPassword, "secret123");
        assertTrue(screen.btnComplete.isEnabled());
    }
}
