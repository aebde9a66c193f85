/*
 * Tests the SMS step of the login page. setUp opens the page, moves from the org step to SMS
 * through the other-login sheet, and types a mobile. Each test starts with the SMS binding in a
 * field and the mobile already typed. One test logs in with a code and goes through the org
 * binding to the main screen. The other shows that the login stays blocked without a code.
 */
package com.nd.sdp.uc.nduc.view.login.sms;

import android.app.Activity;

import com.nd.app.preschool.training.R;
import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSmsLoginBinding;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcBindOrgAccountActivity;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Log in with a mobile and the code sent to it by SMS: the login page's other login modes, SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcSmsLoginFragmentTest {
    private NdUcLoginActivity login;
    /**
     * Set in setUp after the SMS mode is picked, so it is the step the tests act on.
     */
    private NducFragmentSmsLoginBinding sms;

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() {
        UcTestSupport.loginPageOpened(RuntimeEnvironment.getApplication());
        login = UcTestSupport.openPage("cmp://com.nd.sdp.uc_component/login");
        NducFragmentOrgLoginBinding org = UcTestSupport.shownStep(login);
        UcTestSupport.tap(org.tvOtherLogin);
        UcTestSupport.pickSheetItem(login.getString(R.string.nduc_sms_login));
        sms = UcTestSupport.shownStep(login);
        // Only the mobile is typed here; each test decides whether a code follows.
        UcTestSupport.type(sms.mobileEmailInput.etInput, "13800000002");
    }

    @After
    public void tearDown() {
        UcTestSupport.reset();
    }

    @Test
    public void mobileAndSmsCodeLogInAndOpenTheMainScreen() throws Exception {
        UcTestSupport.assertReadsTopToBottom(sms.textView1, sms.mobileEmailInput.etInput, sms.include3.etCode,
                sms.btnComplete, sms.tvOtherLogin);
        // The code is requested before it is typed, as the step expects.
        UcTestSupport.tap(sms.include3.btnGetCode);
        UcTestSupport.type(sms.include3.etCode, "123456");
        UcTestSupport.tap(sms.btnComplete);
        assertNotNull(NdUc.getIAuthenticationManager().getPersonUser());
        // The person account has no org account yet: one is bound (as that screen does) before the main screen.
        NdUc.getIAuthenticationManager().boundByOrgAccount("t004", "EXAMPLE_ORG_CODE", "secret123", null);
        assertEquals(NdUcBindOrgAccountActivity.class.getName(),
                UcTestSupport.answerStartedForResult(login, Activity.RESULT_OK, null));
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }

    @Test
    public void theLoginButtonWaitsForTheCode() {
        // With a mobile but no code, the button stays disabled.
        assertFalse(sms.btnComplete.isEnabled());
        // A tap on the disabled button makes no login, so no current user is set.
        UcTestSupport.tap(sms.btnComplete);
        assertNull(UCManager.getInstance().getCurrentUser());
    }
}
