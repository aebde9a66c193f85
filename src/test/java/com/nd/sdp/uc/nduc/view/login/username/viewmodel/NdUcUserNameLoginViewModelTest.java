/*
 * Drives NdUcUserNameLoginViewModel directly, with its controller hosted by the test support.
 * Leaving the user name input is done by calling the view model's focus listener with hasFocus
 * false. That call checks the name: an unknown one shows a toast, and a known one shows none. The
 * second test then sets the password and calls complete. A person user results, and a dialog leads
 * to the bind-mobile screen.
 */
package com.nd.sdp.uc.nduc.view.login.username.viewmodel;

import android.content.DialogInterface;
import android.widget.EditText;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.view.check.NdUcBindMobileActivity;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NdUcUserNameLoginViewModelTest {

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
     * A new EditText is passed in, since the listener only gets a view and this test has no
     * layout. idle then lets the check finish before toasts are read.
     */
    private void leaveUserNameInput(NdUcUserNameLoginViewModel vm) {
        vm.getUserNameOnFocusChangeListener().onFocusChange(new EditText(RuntimeEnvironment.getApplication()), false);
        UcTestSupport.idle();
    }

    @Test
    public void anUnknownUserNameIsToldOnLeavingTheInput() {
        NdUcUserNameLoginViewModel vm = new NdUcUserNameLoginViewModel(new NdUcUserNameLoginParamsBean(
                NdUcUserNameLoginViewModel.ACTION_ID_LOGIN_USER_NAME, "nobody_here"));
        UcTestSupport.host(vm.getMldController());
        leaveUserNameInput(vm);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nduc_user_name_not_exist),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKnownUserNameLogsInAndIsNotQuestioned() throws Exception {
        NdUcUserNameLoginViewModel vm = new NdUcUserNameLoginViewModel(new NdUcUserNameLoginParamsBean(
                NdUcUserNameLoginViewModel.ACTION_ID_LOGIN_USER_NAME, "reader7"));
        // The account is logged in and straight out again before the view model is hosted, so no
        // user is current when the check and the login run.
        NdUc.getIAuthenticationManager().login("reader7", "secret123", null, null);
        NdUc.getIAuthenticationManager().logout();
        UcTestSupport.host(vm.getMldController());
        leaveUserNameInput(vm);
        // No toast at all is shown, neither the not-exist one nor any other.
        assertFalse(ShadowToast.shownToastCount() > 0);

        vm.getPasswordVp().getTextString().set("secret123");
        // nextTap is called just before complete, and idle runs after it before the person user is
        // read.
        UcTestSupport.nextTap();
        vm.complete();
        UcTestSupport.idle();
        assertNotNull(NdUc.getIAuthenticationManager().getPersonUser());
        // A user name has no mobile: the checks ask to bind one, and the bind-mobile screen opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        UcTestSupport.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(NdUcBindMobileActivity.class.getName(), UcTestSupport.nextStartedActivity());
    }
}
