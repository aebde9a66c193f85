package com.nd.sdp.uc.nduc.view.register.mobile;

import android.app.Activity;

import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.HostActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcBindOrgAccountActivity;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModelFactory;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModelFactory;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModelFactory;
import com.nd.uc.account.NdUc;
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
import static org.junit.Assert.assertTrue;

/**
 * Register by mobile as the register screen runs it: send the code, enter it, set the password, then log in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterByMobileTest {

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
    public void sendCodeEnterCodeSetPasswordAndLogIn() throws Exception {
        SendVerificationCodeViewModel send = new SendVerificationCodeViewModelFactory(SendVerificationCodeFragment
                .newInstance(NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE, 1, NdUcRegisterActivity.MAX_PROGRESS)
                .getArguments()).create(SendVerificationCodeViewModel.class);
        assertTrue(send instanceof RegisterByMobileSVCVM);
        HostActivity host = UcTestSupport.host(send.getMldController());
        send.getMobileOrEmailInputModel().getVpInput().getTextString().set("13800000010");
        send.onComplete();
        UcTestSupport.idle();
        assertTrue(host.steps.get(0) instanceof InputVerificationCodeFragment);

        InputVerificationCodeViewModel input = new InputVerificationCodeViewModelFactory(host.lastStepArguments())
                .create(InputVerificationCodeViewModel.class);
        assertTrue(input instanceof RegisterByMobileIVCVM);
        host = UcTestSupport.host(input.getMldController());
        input.getVpCodeInput().getTextString().set("246810");
        input.onComplete();
        UcTestSupport.idle();
        assertTrue(host.steps.get(0) instanceof SetPasswordFragment);

        SetPasswordViewModel setPassword = new SetPasswordViewModelFactory(host.lastStepArguments())
                .create(SetPasswordViewModel.class);
        assertTrue(setPassword instanceof RegisterByMobileSPVM);
        host = UcTestSupport.host(setPassword.getMldController());
        setPassword.getVpPasswordInput().getTextString().set("newpass123");
        setPassword.onComplete();
        UcTestSupport.idle();

        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        assertNotNull(personUser);
        assertEquals("13800000010", personUser.getCurrentUserInfo().getMobile());
        NdUc.getIAuthenticationManager().boundByOrgAccount("t010", "EXAMPLE_ORG_CODE", "secret123", null);
        assertEquals(NdUcBindOrgAccountActivity.class.getName(),
                UcTestSupport.answerStartedForResult(host, Activity.RESULT_OK, null));
        assertEquals(MainContainerActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }
}
