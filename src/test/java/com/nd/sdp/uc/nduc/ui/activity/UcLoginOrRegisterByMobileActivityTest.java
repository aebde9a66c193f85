/*
 * Runs the mobile page a third-party login leads to. The page is built directly with Robolectric
 * and driven by its views: the mobile is typed, a code is requested, and the next button is
 * tapped. The first test checks that a new mobile registers with a password and ends with a person
 * user and a RESULT_OK finish. The second checks that destroying the page stops the resend
 * count-down.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.ui.view.InputMobileView;
import com.nd.sdp.uc.nduc.ui.view.InputMsgCodeView;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A third-party login that must come with a mobile: the user registers (or logs in) by mobile, and the
 * third-party account is bound to that person account.
 */
@RunWith(RobolectricTestRunner.class)
public class UcLoginOrRegisterByMobileActivityTest {

    @BeforeClass
    public static void rest() {
        RestServer.start();
    }

    @Before
    public void setUp() {
        // Each test starts logged out, with io work finished by the time idle returns.
        UcTestSupport.loginPageOpened(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        UcTestSupport.reset();
    }

    @Test
    public void aNewMobileRegistersAndTheThirdPartyAccountIsBoundToIt() {
        // The third-party login to be bound: its ids, source and token, passed under the
        // ThirdBundle extra.
        Bundle third = new Bundle();
        third.putString("open_id", "qq-openid-9");
        third.putString("app_id", "qq-app");
        third.putString("source_plat", "qq");
        third.putString("third_access_token", "qq-token");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UcLoginOrRegisterByMobileActivity.class)
                .putExtra("ThirdBundle", third);
        UcLoginOrRegisterByMobileActivity activity = Robolectric.buildActivity(UcLoginOrRegisterByMobileActivity.class,
                intent).setup().get();

        ((InputMobileView) activity.findViewById(R.id.input_mobile)).setMobilePhone("13800000030");
        InputMsgCodeView msgCode = activity.findViewById(R.id.input_msg_code);
        // Child 1 of the code view is its send button (the second test casts it to Button);
        // tapping it requests a code for the mobile.
        msgCode.getChildAt(1).performClick();
        UcTestSupport.idle();
        // The mobile has no account yet: registering asks for a password.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.vw_password).getVisibility());
        msgCode.setMsgCode("112233");
        ((EditText) activity.findViewById(R.id.etPsw)).setText("newpass123");
        // Registers with mobile, code and password, then binds the third-party account; idle runs
        // the result on the main thread.
        activity.findViewById(R.id.btn_next).performClick();
        UcTestSupport.idle();

        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        assertNotNull(personUser);
        // On success the page closes itself with RESULT_OK for whoever started it.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theResendCountDownStopsWhenThePageCloses() {
        // Built without the third-party extras, since only the count-down is under test.
        ActivityController<UcLoginOrRegisterByMobileActivity> page = Robolectric.buildActivity(
                UcLoginOrRegisterByMobileActivity.class).setup();
        ((InputMobileView) page.get().findViewById(R.id.input_mobile)).setMobilePhone("13800000032");
        Button resend = (Button) ((ViewGroup) page.get().findViewById(R.id.input_msg_code)).getChildAt(1);
        resend.performClick();
        UcTestSupport.idle();
        // The page is destroyed while the count-down runs; the label is read only after that.
        page.pause().stop().destroy();
        String shown = resend.getText().toString();
        // Ten seconds of main-looper time would show any tick still scheduled, so an unchanged
        // label means the count-down stopped.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(shown, resend.getText().toString());
    }
}
