/*
 * Drives the login view models without their fragments. Each test hosts the view model's commands
 * on an activity, sets account and password through its bound fields and calls onComplete. It then
 * reads the current user from the authentication manager.
 */
package com.nd.sdp.uc.nduc.view.login;

import com.nd.component.MainContainerActivity;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.view.login.acount101.Account101LoginViewModel;
import com.nd.sdp.uc.nduc.view.login.mobileoremail.MobileOrEmailLoginViewModel;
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

/**
 * The older login screen with a 101 account and password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentViewModelTest {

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
    public void account101AndPasswordLogIn() {
        LoginFragmentViewModel vm = new Account101LoginViewModel();
        // Attaches a screen, so the view model's commands are carried out during the login.
        UcTestSupport.host(vm.getMldController());
        vm.getVpAccount().getTextString().set("a101user");
        vm.getVpPassword().getTextString().set("secret123");
        // Moves the clock a second on, so onComplete is not taken for a double tap.
        UcTestSupport.nextTap();
        vm.onComplete();
        // Runs the login's main-thread work before the current user is read.
        UcTestSupport.idle();

        ICurrentUser user = NdUc.getIAuthenticationManager().getCurrentUser();
        assertNotNull(user);
        // The nickname the service returns shows that the account typed is the one logged in.
        assertEquals("a101user", user.getUser().getNickName());
    }

    @Test
    public void mobileNumberAndPasswordLogInOnTheMobileOrEmailScreen() {
        LoginFragmentViewModel vm = new MobileOrEmailLoginViewModel("", "+86");
        UcTestSupport.host(vm.getMldController());
        vm.getVpAccount().getTextString().set("13800138000");
        vm.getVpPassword().getTextString().set("secret123");
        UcTestSupport.nextTap();
        vm.onComplete();
        UcTestSupport.idle();

        ICurrentUser user = NdUc.getIAuthenticationManager().getCurrentUser();
        assertNotNull(user);
        assertEquals("13800138000", user.getUser().getNickName());
    }
}
