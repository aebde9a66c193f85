/*
 * Logs in by mobile and password on the login page's person step. It opens the page on its org
 * step and picks the mobile-or-e-mail mode from the other-login sheet. It checks the step's
 * reading order, then logs in and expects a person user. An org account is then bound through the
 * authentication manager before the bind-org screen's result is answered. Only after that does the
 * main screen start.
 */
package com.nd.sdp.uc.nduc.view.login.person;

import android.app.Activity;

import com.nd.app.preschool.training.R;
import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentPersonLoginBinding;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcBindOrgAccountActivity;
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

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Log in with a personal mobile and password: the login page's other login modes, mobile or e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcPersonLoginFragmentTest {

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
        NdUcLoginActivity login = UcTestSupport.openPage("cmp://com.nd.sdp.uc_component/login");
        NducFragmentOrgLoginBinding org = UcTestSupport.shownStep(login);
        // Tapping "other login" shows a sheet of modes; the item is picked by its shown text.
        UcTestSupport.tap(org.tvOtherLogin);
        UcTestSupport.pickSheetItem(login.getString(R.string.nduc_mobile_or_email_login));
        NducFragmentPersonLoginBinding person = UcTestSupport.shownStep(login);
        // The title, account, password, button and other-login link must read in this order from
        // top to bottom.
        UcTestSupport.assertReadsTopToBottom(person.tvSubtitle, person.mobileEmailInput.etInput, person.etPassword,
                person.btnComplete, person.tvOtherLogin);
        UcTestSupport.type(person.mobileEmailInput.etInput, "13800000001");
        UcTestSupport.type(person.etPassword, "secret123");
        UcTestSupport.tap(person.btnComplete);

        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        assertNotNull(personUser);
        // The account type is "person" here, against "org" on the org step.
        assertEquals("person", personUser.getAccountType());
        // The person account has no org account yet: one is bound (as that screen does) before the main screen.
        NdUc.getIAuthenticationManager().boundByOrgAccount("t003", "EXAMPLE_ORG_CODE", "secret123", null);
        // answerStartedForResult gives the class name of the screen started for result, here the
        // bind-org screen, and answers it with RESULT_OK.
        assertEquals(NdUcBindOrgAccountActivity.class.getName(),
                UcTestSupport.answerStartedForResult(login, Activity.RESULT_OK, null));
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }
}
