/*
 * Binds a third-party account to a person account that already exists, once for a mobile and once
 * for an e-mail. Each test first logs in by code and out again, so the account exists and nobody
 * is logged in. It then runs the bind screen through its two steps: the account is typed and a
 * code sent, then the code is typed and confirmed.
 */
package com.nd.sdp.uc.nduc.view.check;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.databinding.NducFragmentInputVerificationCodeBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSendVerificationCodeBinding;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A third-party login is bound to an existing person account: the account logs in by the code sent to its
 * mobile or e-mail, on the bind screen a caller opens with the third-party account.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcBindPersonAccountActivityTest {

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

    /**
     * actionId chooses between mobile and e-mail, and the same ThirdInfo serves both tests.
     * Success is read as the person user's nickname being equal to the typed account, with the
     * screen closing with RESULT_OK.
     */
    private static void bindThirdPartyTo(int actionId, String account, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NdUcBindPersonAccountActivity.class)
                .putExtra("action_id", actionId)
                .putExtra("third_info", new ThirdInfo("wx-openid-5", "wx-app", "weixin", "wx-token"));
        NdUcBindPersonAccountActivity bind = Robolectric.buildActivity(NdUcBindPersonAccountActivity.class, intent)
                .setup().get();
        NducFragmentSendVerificationCodeBinding send = UcTestSupport.shownStep(bind);
        UcTestSupport.type(send.mobileEmailInput.etInput, account);
        // Sending the code moves the screen to its next step, so shownStep below returns the input
        // step's binding from the same container.
        UcTestSupport.tap(send.btnComplete);
        NducFragmentInputVerificationCodeBinding input = UcTestSupport.shownStep(bind);
        UcTestSupport.type(input.etCode, code);
        UcTestSupport.tap(input.btnComplete);

        assertEquals(account, NdUc.getIAuthenticationManager().getPersonUser().getUser().getNickName());
        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }

    @Test
    public void theMobileAccountLogsInByTheCodeSentToItAndTheThirdPartyAccountIsBound() throws Exception {
        // Logging in by SMS and out again leaves an account for this mobile, with nobody logged
        // in, before the bind screen opens.
        NdUc.getIAuthenticationManager().smsLogin("13800000050", "000000", null);
        NdUc.getIAuthenticationManager().logout();
        bindThirdPartyTo(NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_MOBILE,
                "13800000050", "778899");
    }

    @Test
    public void theEmailAccountLogsInByTheCodeSentToItAndTheThirdPartyAccountIsBound() throws Exception {
        // The same for an e-mail account, logged in by e-mail code.
        NdUc.getIAuthenticationManager().emailCodeLogin("reader50@example.com", "000000", null);
        NdUc.getIAuthenticationManager().logout();
        bindThirdPartyTo(NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_EMAIL,
                "reader50@example.com", "889900");
    }
}
