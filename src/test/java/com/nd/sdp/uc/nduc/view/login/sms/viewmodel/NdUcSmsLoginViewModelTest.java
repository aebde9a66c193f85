package com.nd.sdp.uc.nduc.view.login.sms.viewmodel;

import android.app.Activity;

import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.HostActivity;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcBindOrgAccountActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.NdUc;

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

@RunWith(RobolectricTestRunner.class)
public class NdUcSmsLoginViewModelTest {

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

    private HostActivity host;

    private NdUcSmsLoginViewModel smsLogin(String code) {
        NdUcSmsLoginViewModel vm = new NdUcSmsLoginViewModel(new NdUcSmsLoginParamsBean(
                NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS, "13800000002", "+86"));
        host = UcTestSupport.host(vm.getMldController());
        vm.getVerifyCodeModel().getVpCodeInput().getTextString().set(code);
        UcTestSupport.nextTap();
        vm.complete();
        UcTestSupport.idle();
        return vm;
    }

    @Test
    public void mobileAndSmsCodeLogInAndOpenTheMainScreen() throws Exception {
        smsLogin("123456");
        assertNotNull(NdUc.getIAuthenticationManager().getPersonUser());
        // The person account has no org account yet: one is bound (as that screen does) before the main screen.
        NdUc.getIAuthenticationManager().boundByOrgAccount("t004", "EXAMPLE_ORG_CODE", "secret123", null);
        assertEquals(NdUcBindOrgAccountActivity.class.getName(),
                UcTestSupport.answerStartedForResult(host, Activity.RESULT_OK, null));
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }

    @Test
    public void emptyCodeIsRefused() {
        smsLogin("");
        assertNull(UCManager.getInstance().getCurrentUser());
    }
}
