/*
 * Shows the agreement published on the sign-in service at start and takes the user's answer. setUp
 * clears the saved answer and publishes a one-item agreement. Agreeing saves the flag and the
 * update time and starts the login; refusing only closes the page. A protocol-alert event starts
 * the dialog screen instead.
 */
package com.nd.sdp.uc.nduc.view.agreement;

import android.app.Application;
import android.content.DialogInterface;

import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The agreement shown at start (the launcher page): the agreement published on the sign-in service, agreed
 * or refused; once agreed, the launcher goes straight to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcAgreementPageActivityTest {
    private static final String LAUNCHER = "cmp://com.nd.sdp.uc_component/user_agreement";
    private Application app;

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UcTestSupport.loginPageOpened(app);
        // Left unagreed, so opening the launcher shows the agreement dialog.
        PreferencesConfig.getInstance(app).setAgreeAgreement(false);
        // This is the same path UcTestSupport.publishAgreement uses: the base URL's path followed
        // by "agreement".
        RestServer.put(new URL(UCManager.getInstance().getBaseUrl()).getPath() + "agreement",
                "{\"update_time\": 1700000000000, \"protocol_content\": \"Please read and accept \","
                        + " \"items\": [{\"name\": \"Terms of service\", \"url\": \"https://terms.example/\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        // The agreement is withdrawn again, so the other tests' login pages have none to accept.
        RestServer.put(new URL(UCManager.getInstance().getBaseUrl()).getPath() + "agreement", "{}");
        // Cleared again so the next test, of any class, starts unagreed.
        PreferencesConfig.getInstance(app).setAgreeAgreement(false);
        UcTestSupport.reset();
    }

    @Test
    public void agreeingSavesItAndOpensTheLogin() {
        NdUcAgreementPageActivity page = UcTestSupport.openPage(LAUNCHER);
        UcTestSupport.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(PreferencesConfig.getInstance(app).agreeAgreement());
        // The saved time is the update_time published in setUp.
        assertEquals(1700000000000L, PreferencesConfig.getInstance(app).getAgreementLastUpdateTime());
        // nextStartedActivity removes this start, so the check after the second goPage sees only
        // the start that goPage made.
        assertEquals(NdUcLoginActivity.class.getName(), UcTestSupport.nextStartedActivity());
        assertTrue(page.isFinishing());

        // From now on the launcher goes straight to the login.
        AppFactory.instance().goPage(app, LAUNCHER);
        // With the flag saved, goPage on the launcher URI starts the login.
        assertEquals(NdUcLoginActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }

    @Test
    public void refusingClosesThePageWithoutAgreeing() {
        NdUcAgreementPageActivity page = UcTestSupport.openPage(LAUNCHER);
        UcTestSupport.tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(PreferencesConfig.getInstance(app).agreeAgreement());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCallersProtocolAlertShowsThePublishedAgreementAsADialog() {
        // An empty parameter map is enough for the event; idle() runs what it posted before the
        // started screen is read.
        AppFactory.instance().triggerEvent(app, "uc_user_protocol_alert_event", new MapScriptable());
        UcTestSupport.idle();
        assertEquals(NdUcAgreementDialogActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }
}
