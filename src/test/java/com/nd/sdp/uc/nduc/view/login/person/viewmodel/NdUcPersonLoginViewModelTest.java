package com.nd.sdp.uc.nduc.view.login.person.viewmodel;

import android.app.Activity;

import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.HostActivity;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcBindOrgAccountActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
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

@RunWith(RobolectricTestRunner.class)
public class NdUcPersonLoginViewModelTest {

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
    public void mobileAndPasswordLogInThePersonAccountAndOpenTheMainScreen() throws Exception {
        NdUcPersonLoginViewModel vm = new NdUcPersonLoginViewModel(new NdUcPersonLoginParamsBean(
                NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL, "13800000001", "+86"));
        HostActivity host = UcTestSupport.host(vm.getMldController());
        vm.getPasswordVp().getTextString().set("secret123");
        UcTestSupport.nextTap();
        vm.onComplete();
        UcTestSupport.idle();

        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        assertNotNull(personUser);
        assertEquals("person", personUser.getAccountType());
        // The person account has no org account yet: one is bound (as that screen does) before the main screen.
        NdUc.getIAuthenticationManager().boundByOrgAccount("t003", "EXAMPLE_ORG_CODE", "secret123", null);
        assertEquals(NdUcBindOrgAccountActivity.class.getName(),
                UcTestSupport.answerStartedForResult(host, Activity.RESULT_OK, null));
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }
}
