package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile;

import android.app.Activity;

import com.nd.sdp.uc.nduc.HostActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.view.check.NdUcBindPersonAccountActivity;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModelFactory;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModelFactory;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A third-party login bound to the person account of a mobile that already has one: SMS login, then bind.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPersonAccountWithThirdByMobileTest {

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        UcTestSupport.loginPageOpened(RuntimeEnvironment.getApplication());
        NdUc.getIAuthenticationManager().smsLogin("13800000050", "000000", null);
        NdUc.getIAuthenticationManager().logout();
    }

    @After
    public void tearDown() {
        UcTestSupport.reset();
    }

    @Test
    public void theExistingMobileAccountLogsInAndTheThirdPartyAccountIsBound() {
        ThirdInfo thirdInfo = new ThirdInfo("wx-openid-5", "wx-app", "weixin", "wx-token");
        SendVerificationCodeViewModel send = new SendVerificationCodeViewModelFactory(SendVerificationCodeFragment
                .newInstance(NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_MOBILE,
                        thirdInfo, 1, NdUcBindPersonAccountActivity.MAX_PROGRESS).getArguments())
                .create(SendVerificationCodeViewModel.class);
        assertTrue(send instanceof BindPersonAccountWithThirdByMobileSVCVM);
        HostActivity host = UcTestSupport.host(send.getMldController());
        send.getMobileOrEmailInputModel().getVpInput().getTextString().set("13800000050");
        send.onComplete();
        UcTestSupport.idle();

        InputVerificationCodeViewModel input = new InputVerificationCodeViewModelFactory(host.lastStepArguments())
                .create(InputVerificationCodeViewModel.class);
        assertTrue(input instanceof BindPersonAccountWithThirdByMobileIVCVM);
        host = UcTestSupport.host(input.getMldController());
        input.getVpCodeInput().getTextString().set("778899");
        input.onComplete();
        UcTestSupport.idle();

        assertEquals("13800000050", NdUc.getIAuthenticationManager().getPersonUser().getUser().getNickName());
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
