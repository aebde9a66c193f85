package com.nd.sdp.uc.nduc.view.resetpassword;

import android.app.Activity;

import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.databinding.NducFragmentInputVerificationCodeBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentResetPasswordOrgBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentResetPasswordSelectBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSendVerificationCodeBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSetPasswordBinding;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;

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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reset a forgotten password from the login page's link: a person account by the code sent to its mobile or
 * e-mail, an org account by the code sent to the mobile or e-mail bound to it.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcResetPasswordActivityTest {
    /**
     * The screen under test; setUp replaces it before every test, so no test sees another's steps.
     */
    private NdUcResetPasswordActivity reset;

    @BeforeClass
    public static void rest() {
        // Runs once before any setUp, so the server is already up when setUp reaches the login
        // page.
        RestServer.start();
    }

    @Before
    public void setUp() {
        // The app is readied through the support helper before the login page is opened by its cmp
        // address, since the reset screen is reached only from that page.
        UcTestSupport.loginPageOpened(RuntimeEnvironment.getApplication());
        NdUcLoginActivity login = UcTestSupport.openPage("cmp://com.nd.sdp.uc_component/login");
        NducFragmentOrgLoginBinding org = UcTestSupport.shownStep(login);
        UcTestSupport.tap(org.tvForgetPwd);
        // Tapping the link starts a new screen, and runStartedScreen hands it back; the cast fails
        // with a ClassCastException if the link starts any other screen.
        reset = (NdUcResetPasswordActivity) UcTestSupport.runStartedScreen();
    }

    @After
    public void tearDown() {
        // Clears whatever UcTestSupport holds, so the next setUp starts from the login page again.
        UcTestSupport.reset();
    }

    /** The code is sent to the account typed (or shown), entered, and the new password set: the screen closes done. */
    private void sendEnterCodeAndSetPassword(String account, String code, String password) {
        NducFragmentSendVerificationCodeBinding send = UcTestSupport.shownStep(reset);
        // A null account types nothing, so the code goes to whatever the field already shows.
        if (account != null) {
            UcTestSupport.type(send.mobileEmailInput.etInput, account);
        }
        UcTestSupport.tap(send.btnComplete);
        NducFragmentInputVerificationCodeBinding input = UcTestSupport.shownStep(reset);
        UcTestSupport.type(input.etCode, code);
        UcTestSupport.tap(input.btnComplete);
        NducFragmentSetPasswordBinding setPassword = UcTestSupport.shownStep(reset);
        UcTestSupport.type(setPassword.etPassword, password);
        UcTestSupport.tap(setPassword.btnComplete);
        // Finishing with RESULT_OK is the only success check; shadowOf reads the result code that
        // the activity set for itself.
        assertTrue(reset.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
    }

    private NducFragmentResetPasswordSelectBinding select() {
        // Read again on every call, because shownStep returns the binding of the step on screen at
        // that moment.
        return UcTestSupport.shownStep(reset);
    }

    @Test
    public void personPasswordIsResetWithTheCodeSentToTheMobile() {
        UcTestSupport.tap(select().btnResetPerson);
        sendEnterCodeAndSetPassword("13800000020", "135790", "reset2024x");
    }

    @Test
    public void personPasswordIsResetWithTheCodeSentToTheEmail() {
        UcTestSupport.tap(select().btnResetPerson);
        NducFragmentSendVerificationCodeBinding byMobile = UcTestSupport.shownStep(reset);
        // The send step opens on the mobile input, and tvSwitch turns it to e-mail before the
        // address is typed.
        UcTestSupport.tap(byMobile.tvSwitch);
        sendEnterCodeAndSetPassword("reader20@example.com", "246802", "reset2024x");
    }

    /** The org account (known to the sign-in service) whose password is reset. */
    private void orgAccount(String account) throws Exception {
        // The sign-in and sign-out happen before the select step is read, so the tip checked next
        // shows the state after them.
        NdUc.getIAuthenticationManager().login(account, "secret123", null,
                OtherParamsBuilder.create().withOrgCode("EXAMPLE_ORG_CODE").build());
        NdUc.getIAuthenticationManager().logout();
        assertEquals("Org account login: Job number", select().tvOrgTip.getText().toString());
        // select() is called again here rather than reused, which keeps the binding current.
        UcTestSupport.tap(select().btnResetOrg);
        NducFragmentResetPasswordOrgBinding org = UcTestSupport.shownStep(reset);
        UcTestSupport.type(org.etInput, account);
        // After this tap the send-code step is on screen, and callers go on to type the same
        // account there.
        UcTestSupport.tap(org.btnComplete);
    }

    @Test
    public void orgPasswordIsResetWithTheCodeSentToTheBoundMobile() throws Exception {
        orgAccount("13800000060");
        sendEnterCodeAndSetPassword("13800000060", "909090", "orgpass123");
    }

    @Test
    public void orgPasswordIsResetWithTheCodeSentToTheBoundEmail() throws Exception {
        orgAccount("staff60@example.com");
        sendEnterCodeAndSetPassword("staff60@example.com", "808080", "orgpass123");
    }

    @Test
    public void anOrgEmailNotBoundToTheAccountIsRefusedWithTheNotBoundDialog() throws Exception {
        // The org account is bound to one e-mail, but a different address is typed on the send
        // step below.
        orgAccount("staff61@example.com");
        NducFragmentSendVerificationCodeBinding send = UcTestSupport.shownStep(reset);
        UcTestSupport.type(send.mobileEmailInput.etInput, "someone.else@example.com");
        UcTestSupport.tap(send.btnComplete);
        // getLatestDialog returns the last dialog that was created, and isShowing confirms that it
        // is still up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The same binding instance shows the screen stayed on the send step and never moved on to
        // code entry.
        assertSame(send, UcTestSupport.shownStep(reset));
    }
}
