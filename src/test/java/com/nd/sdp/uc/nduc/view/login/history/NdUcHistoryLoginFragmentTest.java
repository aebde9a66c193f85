/*
 * Covers the history step of the login page, the step shown first when a login is remembered in
 * PreferencesConfig. The first test writes a LoginInfo into preferences by hand and logs in from
 * that step with a password. The other two reach the step the way the app does. They log in by org
 * account or by SMS and trigger the "uc_login_out_event" logout event. Then they reopen the page
 * and check which inputs the history step shows for each earlier kind of login. Each test needs
 * the REST server started once and the login page marked as opened before it.
 */
package com.nd.sdp.uc.nduc.view.login.history;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.databinding.NducFragmentHistoryLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSmsLoginBinding;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.sdp.uc.nduc.view.login.history.bean.LoginInfo;
import com.nd.uc.account.NdUc;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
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
 * Log in again as the account remembered from the last login: the login page shows it first.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcHistoryLoginFragmentTest {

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
        // The remembered login is stored in preferences, and every test here leaves one behind.
        // Setting it back to null stops the next test's page from opening on the history step.
        PreferencesConfig.getInstance(RuntimeEnvironment.getApplication()).setRecentlyLoginInfo(null);
    }

    @Test
    public void theRememberedOrgAccountLogsInAgainWithItsPassword() {
        // A remembered org login, written as a login would leave it. The setters fill account,
        // type, org code and name, and the login name type.
        LoginInfo remembered = new LoginInfo();
        remembered.setAccount("t020");
        remembered.setAccountType("org");
        remembered.setOrgCode("EXAMPLE_ORG_CODE");
        remembered.setOrgName("Example org");
        remembered.setLoginNameType(3);
        PreferencesConfig.getInstance(RuntimeEnvironment.getApplication()).setRecentlyLoginInfo(remembered);
        // With a login remembered, the page's first shown step is the history binding rather than
        // the org login.
        NdUcLoginActivity login = UcTestSupport.openPage("cmp://com.nd.sdp.uc_component/login");
        NducFragmentHistoryLoginBinding history = UcTestSupport.shownStep(login);
        // The remembered account is shown masked.
        assertEquals("t***", history.tvAccount.getText().toString());
        // The button reads as the plain login text, not a different label.
        assertEquals(login.getString(R.string.nduc_login), history.btnLogin.getText().toString());
        UcTestSupport.type(history.etPassword, "secret123");
        UcTestSupport.tap(history.btnLogin);

        // The password login from the history step makes an org user whose org code comes from the
        // remembered LoginInfo.
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        assertNotNull(orgUser);
        assertEquals("t020", orgUser.getUser().getNickName());
        assertEquals("EXAMPLE_ORG_CODE", orgUser.getUser().getOrgCode());
        // The main screen opens straight after, with no check screen in between.
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
        // The account is remembered again for the next login.
        assertEquals(orgUser.getCurrentUserId(),
                PreferencesConfig.getInstance(RuntimeEnvironment.getApplication()).getRecentlyLoginInfo().getCurrentUserId());
    }

    @Test
    public void afterAnOrgLoginAndALogoutThePageAsksForThePasswordAndNoCode() {
        // Nothing is remembered yet, so the page opens on the org login step.
        NducFragmentOrgLoginBinding org = UcTestSupport.shownStep(
                UcTestSupport.<NdUcLoginActivity>openPage("cmp://com.nd.sdp.uc_component/login"));
        UcTestSupport.type(org.etInput, "t021");
        UcTestSupport.type(org.etPassword, "secret123");
        UcTestSupport.tap(org.btnComplete);
        // The main screen start is taken off the queue here so the later reopen is the next
        // started page.
        UcTestSupport.nextStartedActivity();
        // After this logout event the page opens on the history step, which shows the org login
        // was remembered by the login itself.
        AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(), "uc_login_out_event", new MapScriptable());

        NducFragmentHistoryLoginBinding history = UcTestSupport.shownStep(
                UcTestSupport.<NdUcLoginActivity>openPage("cmp://com.nd.sdp.uc_component/login"));
        assertEquals("t***", history.tvAccount.getText().toString());
        // For an org login the history step asks for a password, and the code block included as
        // include3 is hidden.
        assertEquals(View.VISIBLE, history.etPassword.getVisibility());
        assertEquals(View.GONE, history.include3.getRoot().getVisibility());
    }

    @Test
    public void afterAnSmsLoginAndALogoutTheCodeIsTypedAboveTheLoginButton() throws Exception {
        NdUcLoginActivity login = UcTestSupport.openPage("cmp://com.nd.sdp.uc_component/login");
        // Other login modes are offered in a sheet; the SMS item is picked by its shown text.
        UcTestSupport.tap(UcTestSupport.<NducFragmentOrgLoginBinding>shownStep(login).tvOtherLogin);
        UcTestSupport.pickSheetItem(login.getString(R.string.nduc_sms_login));
        NducFragmentSmsLoginBinding sms = UcTestSupport.shownStep(login);
        UcTestSupport.type(sms.mobileEmailInput.etInput, "13800000003");
        // A code is requested before one is typed, as on the SMS step.
        UcTestSupport.tap(sms.include3.btnGetCode);
        UcTestSupport.type(sms.include3.etCode, "123456");
        UcTestSupport.tap(sms.btnComplete);
        // The person account is bound to an org account (as that screen does) before the main screen.
        NdUc.getIAuthenticationManager().boundByOrgAccount("t022", "EXAMPLE_ORG_CODE", "secret123", null);
        // Ends the screen started for result with RESULT_OK, so the login goes on as it would
        // after that screen.
        UcTestSupport.answerStartedForResult(login, Activity.RESULT_OK, null);
        AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(), "uc_login_out_event", new MapScriptable());

        NducFragmentHistoryLoginBinding history = UcTestSupport.shownStep(
                UcTestSupport.<NdUcLoginActivity>openPage("cmp://com.nd.sdp.uc_component/login"));
        // For an SMS login the password input is hidden; the code input shows in its place between
        // the account and the login button.
        assertEquals(View.GONE, history.etPassword.getVisibility());
        UcTestSupport.assertReadsTopToBottom(history.tvAccount, history.include3.etCode, history.btnLogin,
                history.tvSwitchAccount);
    }
}
