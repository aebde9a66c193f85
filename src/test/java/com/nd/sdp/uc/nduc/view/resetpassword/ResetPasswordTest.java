package com.nd.sdp.uc.nduc.view.resetpassword;

import android.app.Activity;

import com.nd.sdp.uc.nduc.HostActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModelFactory;
import com.nd.sdp.uc.nduc.view.resetpassword.person.mobile.ResetPasswordWithPersonByMobileSPVM;
import com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordSelectViewModel;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModelFactory;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModelFactory;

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
 * Reset a forgotten person password by mobile, as the reset screen runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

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
    public void personPasswordIsResetWithTheCodeSentToTheMobile() {
        NdUcResetPasswordSelectViewModel select = new NdUcResetPasswordSelectViewModel();
        HostActivity host = UcTestSupport.host(select.getMldController());
        select.resetPersonPassword();

        SendVerificationCodeViewModel send = new SendVerificationCodeViewModelFactory(host.lastStepArguments())
                .create(SendVerificationCodeViewModel.class);
        host = UcTestSupport.host(send.getMldController());
        send.getMobileOrEmailInputModel().getVpInput().getTextString().set("13800000020");
        send.onComplete();
        UcTestSupport.idle();

        InputVerificationCodeViewModel input = new InputVerificationCodeViewModelFactory(host.lastStepArguments())
                .create(InputVerificationCodeViewModel.class);
        host = UcTestSupport.host(input.getMldController());
        input.getVpCodeInput().getTextString().set("135790");
        input.onComplete();
        UcTestSupport.idle();

        SetPasswordViewModel setPassword = new SetPasswordViewModelFactory(host.lastStepArguments())
                .create(SetPasswordViewModel.class);
        assertTrue(setPassword instanceof ResetPasswordWithPersonByMobileSPVM);
        host = UcTestSupport.host(setPassword.getMldController());
        setPassword.getVpPasswordInput().getTextString().set("reset2024x");
        setPassword.onComplete();
        UcTestSupport.idle();

        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
