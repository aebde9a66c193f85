/*
 * Checks the user centre component's events and routes under Robolectric. Each one is triggered
 * through AppFactory with a MapScriptable of parameters. The cases are logout, unbinding an org
 * account, third-party login with mobile binding, login on behalf of another module, token and key
 * logins, switching accounts, choosing an org and opening account security. A RestServer started
 * once for the class answers the account calls. Each test starts as if the login page had opened
 * and with no saved post-login command, and UcTestSupport.reset clears the state afterwards.
 * Started activities are read from the shadow application instead of being launched.
 */
package com.nd.sdp.uc.nduc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.databinding.NducFragmentInputVerificationCodeBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSendVerificationCodeBinding;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcBindMobileActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcCheckActivity;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryWebActivity;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NdUcComponentTest {
    private Application app;

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UcTestSupport.loginPageOpened(app);
        // Clears any saved post-login command, so a command left by the login-request test cannot
        // run after another test's login.
        UcComponentUtils.clearLoginSuccessCommand();
    }

    @After
    public void tearDown() {
        UcTestSupport.reset();
    }

    /**
     * Each call consumes one started intent from the shadow application. It returns null when
     * nothing was started or the intent names no explicit component.
     */
    private String nextActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void logoutEventClearsTheCurrentUser() throws Exception {
        // Logs in directly with null extra parameters, so a current user exists before the logout
        // event.
        NdUc.getIAuthenticationManager().login("teacher01", "secret", null, null);
        assertNotNull(UCManager.getInstance().getCurrentUser());
        // The logout event is expected to clear the user in both UCManager and NdUc.
        AppFactory.instance().triggerEvent(app, "uc_login_out_event", new MapScriptable());
        assertNull(UCManager.getInstance().getCurrentUser());
        assertNull(NdUc.getIAuthenticationManager().getCurrentUser());
    }

    @Test
    public void unbindingTheCurrentOrgAccountLogsItOutAndAnotherOneDoesNot() throws Exception {
        // Logging in with an org code gives an org user, and the unbind events are matched against
        // that user's id.
        NdUc.getIAuthenticationManager().login("t045", "secret123", null,
                OtherParamsBuilder.create().withOrgCode("EXAMPLE_ORG_CODE").build());
        long current = NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserId();
        MapScriptable other = new MapScriptable();
        // current + 1 is a uid other than the logged-in one, so unbinding it must leave the user
        // logged in.
        other.put("uid", String.valueOf(current + 1));
        AppFactory.instance().triggerEvent(app, "uc_unbind_org_account_event", other);
        assertNotNull(UCManager.getInstance().getCurrentUser());

        MapScriptable unbound = new MapScriptable();
        unbound.put("uid", String.valueOf(current));
        // The same event with the current uid is expected to log the user out.
        AppFactory.instance().triggerEvent(app, "uc_unbind_org_account_event", unbound);
        assertNull(NdUc.getIAuthenticationManager().getCurrentUser());
    }

    @Test
    public void thirdPartyLoginHandedInLogsInBindsAMobileAndOpensTheMainScreen() throws Exception {
        MapScriptable data = new MapScriptable();
        data.put("open_id", "wx-openid-1");
        data.put("app_id", "wx-app");
        data.put("source_plat", "weixin");
        data.put("third_access_token", "wx-token");
        // The four fields describe a login finished on a third-party platform. The event is
        // expected to log in with them.
        AppFactory.instance().triggerEvent(app, "thirdparty_login_finish", data);
        assertNotNull(UCManager.getInstance().getCurrentUser());
        // The caller then opens the page the result names (third_login_success).
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.nduccomponent/third_login_success");
        // The account has no mobile yet: binding one (by the code sent to it) comes first, then the main screen.
        NdUcBindMobileActivity bindMobile = (NdUcBindMobileActivity) UcTestSupport.runStartedScreen();
        // shownStep returns the binding of the step the screen is currently showing. The first
        // step is the send-code form.
        NducFragmentSendVerificationCodeBinding send = UcTestSupport.shownStep(bindMobile);
        UcTestSupport.type(send.mobileEmailInput.etInput, "13800000070");
        UcTestSupport.tap(send.btnComplete);
        NducFragmentInputVerificationCodeBinding input = UcTestSupport.shownStep(bindMobile);
        // The typed code is expected to be accepted. The screen then finishes, the user's mobile
        // becomes the typed number, and the main container is started.
        UcTestSupport.type(input.etCode, "565656");
        UcTestSupport.tap(input.btnComplete);
        assertTrue(bindMobile.isFinishing());
        assertEquals("13800000070", NdUc.getIAuthenticationManager().getCurrentUser().getCurrentUserInfo().getMobile());
        assertEquals(MainContainerActivity.class.getName(), nextActivity());
    }

    @Test
    public void anotherModuleAsksForALoginAndItsCommandRunsOnceLoggedIn() {
        // A one-element array lets the anonymous command record that it ran, since a captured
        // local must be effectively final.
        final boolean[] ran = new boolean[1];
        MapScriptable data = new MapScriptable();
        data.put("key_command", new ApfCommand() {
            @Override
            public Object execute() {
                ran[0] = true;
                return null;
            }
        });
        // key_command carries the command to run after login. The event is expected to open the
        // login screen.
        AppFactory.instance().triggerEvent(app, "uc_start_page_login", data);
        NdUcLoginActivity login = (NdUcLoginActivity) UcTestSupport.runStartedScreen();
        NducFragmentOrgLoginBinding screen = UcTestSupport.shownStep(login);
        UcTestSupport.type(screen.etInput, "t048");
        UcTestSupport.type(screen.etPassword, "secret123");
        // Tapping complete with the typed account and password is expected to log in and then run
        // the command.
        UcTestSupport.tap(screen.btnComplete);
        assertNotNull(UCManager.getInstance().getCurrentUser());
        assertTrue(ran[0]);
        // The caller's command is what follows the login, not the main screen.
        assertNull(nextActivity());
    }

    @Test
    public void tokenLoginEventSetsTheCurrentUser() {
        MapScriptable data = new MapScriptable();
        data.put("token", "caller-token");
        // No waiting follows, so the token login is expected to set the current user before
        // triggerEvent returns.
        AppFactory.instance().triggerEvent(app, "uc_token_login", data);
        assertNotNull(UCManager.getInstance().getCurrentUser());
    }

    @Test
    public void setCurrentUserEventSwitchesToAnotherAccountOfTheDevice() throws Exception {
        NdUc.getIAuthenticationManager().login("t046", "secret123", null,
                OtherParamsBuilder.create().withOrgCode("EXAMPLE_ORG_CODE").build());
        // Two org logins in a row. The first user's id is kept so the event can switch back to it.
        long earlier = UCManager.getInstance().getCurrentUserId();
        NdUc.getIAuthenticationManager().login("t047", "secret123", null,
                OtherParamsBuilder.create().withOrgCode("EXAMPLE_ORG_CODE").build());
        MapScriptable data = new MapScriptable();
        data.put("uid", String.valueOf(earlier));
        AppFactory.instance().triggerEvent(app, "uc_set_current_user", data);
        // The switch completes asynchronously, so it is polled every 20 ms for up to about two
        // seconds.
        for (int i = 0; i < 100 && UCManager.getInstance().getCurrentUserId() != earlier; i++) {
            Thread.sleep(20);
        }
        assertEquals(earlier, UCManager.getInstance().getCurrentUserId());
    }

    @Test
    public void selectOrgEventOpensTheOrgChoiceThatFindsTheOrgByItsCode() {
        MapScriptable data = new MapScriptable();
        data.put("tag", "im");
        AppFactory.instance().triggerEvent(app, "uc_select_org_event", data);
        NdUcChooseOrgActivity choice = (NdUcChooseOrgActivity) UcTestSupport.runStartedScreen();
        // Confirming a typed org code is expected to finish the screen with RESULT_OK and the code
        // as the org_code extra.
        UcTestSupport.type((TextView) choice.findViewById(R.id.et_org_code), "OTHER_ORG");
        UcTestSupport.tap(choice.findViewById(R.id.btn_confirm));
        assertTrue(choice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        assertEquals("OTHER_ORG", shadowOf(choice).getResultIntent().getStringExtra("org_code"));
    }

    @Test
    public void accountSecurityRouteOpensTheAccountPageOfTheSecurityHost() {
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.nduccomponent/account_security");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(AppFactoryWebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra(AppFactoryWebActivity.EXTRA_URL);
        // The URL must start with the UCSecurityBaseUrl service property and end with the
        // account-manage fragment.
        assertTrue(url, url.startsWith(UcComponentUtils.getServiceProperty("UCSecurityBaseUrl", "-")));
        assertTrue(url, url.endsWith("#/account-manage"));
    }

    @Test
    public void ucKeyLoginEventSetsTheCurrentUser() throws Exception {
        MapScriptable data = new MapScriptable();
        data.put("uckey", "key-of-a-caller");
        AppFactory.instance().triggerEvent(app, "uc_key_login", data);
        // The key login completes asynchronously, so the current user is polled for up to about
        // two seconds.
        for (int i = 0; i < 100 && UCManager.getInstance().getCurrentUser() == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(UCManager.getInstance().getCurrentUser());
    }

    @Test
    public void signedTokenLoginOfAnotherUserLogsTheFirstOutAndChecksTheNewOne() throws Exception {
        NdUc.getIAuthenticationManager().login("teacher01", "secret", null, null);
        long first = UCManager.getInstance().getCurrentUserId();
        MapScriptable data = new MapScriptable();
        // The request's signature fields plus the token of a different user. The event is expected
        // to log in as that user.
        data.put("mac", "mac-of-request");
        data.put("nonce", "1:abc");
        data.put("access_token", "token-of-another-user");
        data.put("host", "caller.example");
        data.put("request_uri", "/v1/me");
        data.put("http_method", "GET");
        AppFactory.instance().triggerEvent(app, "uc_token_login_with_valid_token_event", data);
        // Waits up to about two seconds for the current user id to move away from the first
        // user's.
        for (int i = 0; i < 100 && UCManager.getInstance().getCurrentUserId() == first; i++) {
            Thread.sleep(20);
        }
        // The answer is handed to the main thread right after the login on the network thread.
        Thread.sleep(100);
        // Runs what was posted to the main thread, so the check activity has been started before
        // nextActivity reads it.
        ShadowLooper.idleMainLooper();
        assertTrue(UCManager.getInstance().getCurrentUserId() != first);
        assertEquals(NdUcCheckActivity.class.getName(), nextActivity());
    }
}
