package com.nd.sdp.uc.nduc.view.login.history.viewmodel;

import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.login.history.bean.LoginInfo;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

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

/**
 * Log in again as the account remembered from the last login.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcHistoryLoginViewModelTest {

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() {
        UcTestSupport.loginPageOpened(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        UcTestSupport.reset();
    }

    @Test
    public void theRememberedOrgAccountLogsInAgainWithItsPassword() {
        LoginInfo remembered = new LoginInfo();
        remembered.setAccount("t020");
        remembered.setAccountType("org");
        remembered.setOrgCode("EXAMPLE_ORG_CODE");
        remembered.setOrgName("Example org");
        remembered.setLoginNameType(3);
        NdUcHistoryLoginViewModel vm = new NdUcHistoryLoginViewModel(remembered);
        UcTestSupport.host(vm.getMldController());
        vm.getPasswordVp().getTextString().set("secret123");
        UcTestSupport.nextTap();
        vm.complete();
        UcTestSupport.idle();

        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        assertNotNull(orgUser);
        assertEquals("t020", orgUser.getUser().getNickName());
        assertEquals("EXAMPLE_ORG_CODE", orgUser.getUser().getOrgCode());
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
        // The account is remembered again for the next login.
        assertEquals(orgUser.getCurrentUserId(),
                PreferencesConfig.getInstance(RuntimeEnvironment.getApplication()).getRecentlyLoginInfo().getCurrentUserId());
    }
}
