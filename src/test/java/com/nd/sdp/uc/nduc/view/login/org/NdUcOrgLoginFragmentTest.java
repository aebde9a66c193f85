/*
 * Opens the login page by URI as the program does and drives its org-login step through the step's
 * data binding. Some tests first put an account-state document on the REST server (an image code
 * required, a lock), and tearDown empties it again. Follow-up screens are run from the intents the
 * login page starts, and their results are handed back to it. Taps go through UcTestSupport so
 * none is dropped as a double tap.
 */
package com.nd.sdp.uc.nduc.view.login.org;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSetPasswordBinding;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.check.NdUcModifyWeakPasswordActivity;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.smartcan.accountclient.UCManager;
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
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.concurrent.TimeUnit;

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
    private NdUcLoginActivity login;
    private NducFragmentOrgLoginBinding screen;
    /**
     * Path of the account-state document a test put on the server, so tearDown can empty it; null
     * when the test put none.
     */
    private String accountState;

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() {
        UcTestSupport.loginPageOpened(RuntimeEnvironment.getApplication());
        // Opened through the app factory; the step it shows first is the org login fragment, whose
        // binding the tests drive.
        login = UcTestSupport.openPage("cmp://com.nd.sdp.uc_component/login");
        screen = UcTestSupport.shownStep(login);
    }

    @After
    public void tearDown() {
        if (accountState != null) {
            // An empty document clears the state, so later tests log in as a plain account.
            RestServer.put(accountState, "{}");
        }
        UcTestSupport.reset();
    }

    /** The account's state on the sign-in service (its document on the UC host). */
    private void accountStateOnTheService(String account, String json) throws Exception {
        // The path is the UC base URL's path, then account_states/, the account, @ and the
        // configured org code; for t005 it ends in account_states/t005@ followed by that code.
        accountState = new URL(UCManager.getInstance().getBaseUrl()).getPath() + "account_states/" + account
                + "@" + ConfigPropertyHelper.getOnlyOrgCode();
        RestServer.put(accountState, json);
    }

    /**
     * Types both fields, then taps the login button a second after the last tap, so the tap is not
     * dropped as a double tap.
     */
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
    public void aWeakPasswordIsChangedBeforeTheMainScreen() {
        logIn("t002", "secret");
        // The weak password still logs in, but a dialog holds back the main screen until the
        // password is changed.
        assertNotNull(NdUc.getIAuthenticationManager().getOrgUser());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(UcTestSupport.nextStartedActivity());
        // The positive button starts the change-password screen for a result from the login page.
        UcTestSupport.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        NdUcModifyWeakPasswordActivity modify = (NdUcModifyWeakPasswordActivity) UcTestSupport.runStartedForResult(login);
        NducFragmentSetPasswordBinding newPassword = UcTestSupport.shownStep(modify);
        UcTestSupport.type(newPassword.etPassword, "Stronger2024");
        UcTestSupport.tap(newPassword.btnComplete);
        // Hands the change screen's result back to the login page, which then opens the main
        // screen.
        UcTestSupport.returnResult(login, modify);
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }

    @Test
    public void anAccountAskedForAnImageCodeLogsInOnceTheCodeIsTyped() throws Exception {
        accountStateOnTheService("t005", "{\"identify_code_required\": true}");
        logIn("t005", "secret123");
        // The first attempt stops at the image code: nobody is logged in, and the captcha screen
        // is started for a result.
        assertNull(UCManager.getInstance().getCurrentUser());
        NdUcIdentifyCodeActivity captcha = (NdUcIdentifyCodeActivity) UcTestSupport.runStartedForResult(login);
        UcTestSupport.type((TextView) captcha.findViewById(R.id.et_identify_code), "4821");
        UcTestSupport.tap(captcha.findViewById(R.id.btn_confirm));
        UcTestSupport.returnResult(login, captcha);

        // The login is tapped again once the code is back on the page.
        UcTestSupport.tap(screen.btnComplete);
        assertNotNull(NdUc.getIAuthenticationManager().getOrgUser());
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }

    @Test
    public void aLockedAccountIsToldHowLongTheLockLasts() throws Exception {
        accountStateOnTheService("t006", "{\"suspended_seconds\": 125}");
        logIn("t006", "secret123");
        assertNull(UCManager.getInstance().getCurrentUser());
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        // The count-down shows the 125 seconds left as minutes and seconds.
        String left = ((TextView) lock.findViewById(R.id.tv_time)).getText().toString();
        // 125 seconds is 2 minutes 5 seconds, shown as 02:05; the prefix also accepts 02:04 down
        // to 02:00 in case the count-down has ticked.
        assertTrue(left, left.startsWith("02:0"));
    }

    @Test
    public void theLockDialogClosedWithItsButtonStopsCountingDown() throws Exception {
        accountStateOnTheService("t006", "{\"suspended_seconds\": 125}");
        logIn("t006", "secret123");
        // The label is held before the dialog closes, so it can still be read afterwards.
        TextView left = ShadowDialog.getLatestDialog().findViewById(R.id.tv_time);
        UcTestSupport.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        String shown = left.getText().toString();
        // Ten seconds of main-looper time would advance a count-down still running, so the label
        // must not change.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(shown, left.getText().toString());
    }

    @Test
    public void theLoginButtonWaitsForAPassword() {
        UcTestSupport.type(screen.etInput, "t001");
        // An account alone leaves the login button disabled.
        assertFalse(screen.btnComplete.isEnabled());
        UcTestSupport.type(screen.etPassword, "secret123");
        assertTrue(screen.btnComplete.isEnabled());
    }

    @Test
    public void thePublishedAgreementIsTickedOnThePageBeforeTheLoginGoesThrough() throws Exception {
        UcTestSupport.publishAgreement(true);
        // Both the published agreement and the stored agree flag are undone in finally, so other
        // tests see neither.
        PreferencesConfig.getInstance(RuntimeEnvironment.getApplication()).setAgreeAgreement(true);
        try {
            // Opened again so the page reads the agreement published above; the page from setUp
            // was opened before it was published.
            login = UcTestSupport.openPage("cmp://com.nd.sdp.uc_component/login");
            screen = UcTestSupport.shownStep(login);
            CheckBox box = screen.agreement.cbAgreement;
            // With the box not yet ticked, the login does not go through.
            logIn("t003", "secret123");
            assertNull(UCManager.getInstance().getCurrentUser());
            // The box is on the page, where the user can tick it.
            assertTrue(box.getGlobalVisibleRect(new Rect()));
            UcTestSupport.tap(box);
            UcTestSupport.tap(screen.btnComplete);
            assertNotNull(NdUc.getIAuthenticationManager().getOrgUser());
        } finally {
            UcTestSupport.publishAgreement(false);
            PreferencesConfig.getInstance(RuntimeEnvironment.getApplication()).setAgreeAgreement(false);
        }
    }

    @Test
    public void theLinksShowTheirWordsAndTheInputsTheirHints() {
        // btnComplete is checked with the links, since its text must not be empty either.
        for (TextView link : new TextView[]{screen.tvForgetPwd, screen.tvOtherLogin, screen.tvGuestLogin, screen.btnComplete}) {
            assertFalse(link.getText().toString().isEmpty());
        }
        assertEquals(login.getString(R.string.nduc_input_org_account), screen.etInput.getHint().toString());
        assertEquals(login.getString(R.string.nduc_input_password), screen.etPassword.getHint().toString());
    }
}
