package com.nd.sdp.uc.nduc.view.resetpassword;

import android.app.Activity;

import com.nd.sdp.uc.nduc.HostActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModelFactory;
import com.nd.sdp.uc.nduc.view.resetpassword.org.mobile.ResetPasswordWithOrgByMobileSPVM;
import com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordOrgParamsBean;
import com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordOrgViewModel;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModelFactory;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModelFactory;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;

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
 * Reset a forgotten org-account password with the code sent to the account's bound mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetOrgPasswordTest {

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        UcTestSupport.loginPageOpened(RuntimeEnvironment.getApplication());
        NdUc.getIAuthenticationManager().login("13800000060", "secret123", null,
                OtherParamsBuilder.create().withOrgCode("EXAMPLE_ORG_CODE").build());
        NdUc.getIAuthenticationManager().logout();
    }

    @After
    public void tearDown() {
        UcTestSupport.reset();
    }

    @Test
    public void orgPasswordIsResetWithTheCodeSentToTheBoundMobile() {
        NdUcResetPasswordOrgViewModel org = new NdUcResetPasswordOrgViewModel(new NdUcResetPasswordOrgParamsBean(
                NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE, 1,
                NdUcResetPasswordActivity.MAX_PROGRESS_ORG));
        HostActivity host = UcTestSupport.host(org.getMldController());
        UcTestSupport.idle();
        org.getOrgAccountVp().getTextString().set("13800000060");
        org.complete();
        UcTestSupport.idle();

        SendVerificationCodeViewModel send = new SendVerificationCodeViewModelFactory(host.lastStepArguments())
                .create(SendVerificationCodeViewModel.class);
        host = UcTestSupport.host(send.getMldController());
        send.getMobileOrEmailInputModel().getVpInput().getTextString().set("13800000060");
        send.onComplete();
        UcTestSupport.idle();

        InputVerificationCodeViewModel input = new InputVerificationCodeViewModelFactory(host.lastStepArguments())
                .create(InputVerificationCodeViewModel.class);
        host = UcTestSupport.host(input.getMldController());
        input.getVpCodeInput().getTextString().set("909090");
        input.onComplete();
        UcTestSupport.idle();

        SetPasswordViewModel setPassword = new SetPasswordViewModelFactory(host.lastStepArguments())
                .create(SetPasswordViewModel.class);
        assertTrue(setPassword instanceof ResetPasswordWithOrgByMobileSPVM);
        host = UcTestSupport.host(setPassword.getMldController());
        setPassword.getVpPasswordInput().getTextString().set("orgpass123");
        setPassword.onComplete();
        UcTestSupport.idle();

        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
