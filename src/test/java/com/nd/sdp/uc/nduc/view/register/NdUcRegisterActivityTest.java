/*
 * Goes through the register screen's steps from two starts. One start is the register page link.
 * The other is an unknown e-mail on the login page's person step, which offers to register it in a
 * dialog. Both paths send a code, enter it and set a password. Each then checks the person user
 * the register leaves logged in, by mobile or by e-mail. The third test publishes an agreement and
 * shows that refusing it ends the register and accepting it lets the steps run.
 * enterCodeAndPassword holds the two steps shared by every test.
 */
package com.nd.sdp.uc.nduc.view.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.nd.app.preschool.training.R;
import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.databinding.NducFragmentInputVerificationCodeBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentPersonLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSendVerificationCodeBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSetPasswordBinding;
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
import org.robolectric.shadows.ShadowDialog;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register as the register screen runs it: send the code, enter it, set the password, then log in.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcRegisterActivityTest {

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

    /** The register screen's steps after the account is typed: code, then password. */
    private static void enterCodeAndPassword(NdUcRegisterActivity register, String code, String password) {
        // Each step binding is read only after the step before it was completed, because tapping
        // complete shows the next step.
        NducFragmentInputVerificationCodeBinding input = UcTestSupport.shownStep(register);
        UcTestSupport.type(input.etCode, code);
        UcTestSupport.tap(input.btnComplete);
        NducFragmentSetPasswordBinding setPassword = UcTestSupport.shownStep(register);
        UcTestSupport.type(setPassword.etPassword, password);
        UcTestSupport.tap(setPassword.btnComplete);
    }

    @Test
    public void registerPageByMobileSendsTheCodeSetsThePasswordAndLogsIn() throws Exception {
        // Opening the page starts the register screen, and runStartedScreen then runs that started
        // screen so its first step can be used.
        UcTestSupport.openPage("cmp://com.nd.sdp.component.nduccomponent/register");
        NdUcRegisterActivity register = (NdUcRegisterActivity) UcTestSupport.runStartedScreen();
        NducFragmentSendVerificationCodeBinding send = UcTestSupport.shownStep(register);
        UcTestSupport.type(send.mobileEmailInput.etInput, "13800000010");
        UcTestSupport.tap(send.btnComplete);
        enterCodeAndPassword(register, "246810", "newpass123");

        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        assertNotNull(personUser);
        // The mobile typed on the send step becomes the new person user's mobile.
        assertEquals("13800000010", personUser.getCurrentUserInfo().getMobile());
        // The new person account has no org account; one is bound before the bind-org screen is
        // answered, and then the main screen opens.
        NdUc.getIAuthenticationManager().boundByOrgAccount("t010", "EXAMPLE_ORG_CODE", "secret123", null);
        assertEquals(NdUcBindOrgAccountActivity.class.getName(),
                UcTestSupport.answerStartedForResult(register, Activity.RESULT_OK, null));
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }

    @Test
    public void anUnknownEmailAtLoginIsRegisteredByEmail() throws Exception {
        NdUcLoginActivity login = UcTestSupport.openPage("cmp://com.nd.sdp.uc_component/login");
        NducFragmentOrgLoginBinding org = UcTestSupport.shownStep(login);
        UcTestSupport.tap(org.tvOtherLogin);
        UcTestSupport.pickSheetItem(login.getString(R.string.nduc_mobile_or_email_login));
        NducFragmentPersonLoginBinding person = UcTestSupport.shownStep(login);
        // The input gets focus first, so moving focus to the password below counts as leaving it.
        person.mobileEmailInput.etInput.requestFocus();
        UcTestSupport.type(person.mobileEmailInput.etInput, "new.reader@example.com");
        // Leaving the input checks the account: it is not registered, and the dialog offers to register it.
        person.etPassword.requestFocus();
        // idle lets the account check finish before the dialog's positive button is tapped.
        UcTestSupport.idle();
        UcTestSupport.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        NdUcRegisterActivity register = (NdUcRegisterActivity) UcTestSupport.runStartedScreen();
        NducFragmentSendVerificationCodeBinding send = UcTestSupport.shownStep(register);
        // The e-mail typed on the login page is carried into the register's send step, so only
        // complete needs a tap.
        assertEquals("new.reader@example.com", send.mobileEmailInput.etInput.getText().toString());
        UcTestSupport.tap(send.btnComplete);
        enterCodeAndPassword(register, "135790", "newpass123");

        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        assertNotNull(personUser);
        assertEquals("new.reader@example.com", personUser.getCurrentUserInfo().getEmail());
    }

    @Test
    public void thePublishedAgreementIsShownAsTheRegisterStartsAndRefusingItClosesTheRegister() throws Exception {
        UcTestSupport.publishAgreement(true);
        try {
            UcTestSupport.openPage("cmp://com.nd.sdp.component.nduccomponent/register");
            NdUcRegisterActivity register = (NdUcRegisterActivity) UcTestSupport.runStartedScreen();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // innerText gives the text of every view in the dialog, so both words are looked for
            // in one string.
            String shown = shadowOf(dialog.getWindow().getDecorView()).innerText();
            assertTrue(shown, shown.contains("Terms") && shown.contains("Privacy"));
            UcTestSupport.tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
            // Refusing finishes the register screen with RESULT_CANCELED, before any step is
            // shown.
            assertTrue(register.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(register).getResultCode());

            // The register is opened a second time; accepting the dialog this time leads on to the
            // send step.
            UcTestSupport.openPage("cmp://com.nd.sdp.component.nduccomponent/register");
            register = (NdUcRegisterActivity) UcTestSupport.runStartedScreen();
            UcTestSupport.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
            NducFragmentSendVerificationCodeBinding send = UcTestSupport.shownStep(register);
            UcTestSupport.type(send.mobileEmailInput.etInput, "13800000011");
            UcTestSupport.tap(send.btnComplete);
            enterCodeAndPassword(register, "246811", "newpass123");
            assertEquals("13800000011", NdUc.getIAuthenticationManager().getPersonUser().getCurrentUserInfo().getMobile());
        } finally {
            // The agreement is unpublished even if an assertion fails, so other tests see none.
            UcTestSupport.publishAgreement(false);
        }
    }
}
