/*
 * Runs the migration of an older account to a mobile login. The first test drives the SMS login
 * page by its views and expects a current user, the avatar screen next and the page finishing. The
 * second starts the flow through the migrate interceptor and leaves its last screen with back,
 * expecting the interceptor's callback to let the login go on.
 */
package com.nd.sdp.uc.nduc.ui.migrate;

import android.os.Bundle;
import android.widget.EditText;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.UcTestSupport;
import com.nd.sdp.uc.nduc.impl.MigrateInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.smartcan.accountclient.UCManager;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * An older account moves to a mobile login: the SMS code is sent in a fresh session, and the SMS login
 * makes it the current user.
 */
@RunWith(RobolectricTestRunner.class)
public class UcMigrateSmsLoginActivityTest {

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
    public void smsLoginWithTheCodeSentInANewSessionCompletesTheMigration() {
        UcMigrateSmsLoginActivity activity = Robolectric.buildActivity(UcMigrateSmsLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input)).setText("13800000040");
        // Requests an SMS code for the typed mobile; idle lets the answer reach the page.
        activity.findViewById(R.id.btn_get_code).performClick();
        UcTestSupport.idle();
        ((EditText) activity.findViewById(R.id.et_input_code)).setText("445566");
        activity.findViewById(R.id.btn_next).performClick();
        UcTestSupport.idle();

        // The SMS login made someone the current user, and the page moved on to the avatar screen
        // and finished.
        assertNotNull(UCManager.getInstance().getCurrentUser());
        assertEquals(UcMigrateAvatarActivity.class.getName(), UcTestSupport.nextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheCompleteScreenLetsTheLoginGoOn() {
        // A one-element array, so the anonymous callback can record that the login went on.
        final boolean[] goesOn = new boolean[1];
        Bundle extras = new Bundle();
        // With need_migrate set, the interceptor starts the migration screens, beginning with the
        // announcement.
        extras.putBoolean("need_migrate", true);
        new MigrateInterceptor().interception(new InterceptorParam().withContext(RuntimeEnvironment.getApplication())
                .with(extras), new InterceptorCallback() {
            @Override
            public void onContinue(InterceptorParam param) {
                goesOn[0] = true;
            }

            @Override
            public void onInterrupt(Throwable exception) {
            }
        });
        assertEquals(UcMigrateAnnouncementActivity.class.getName(), UcTestSupport.nextStartedActivity());
        // The announcement, the SMS login (see above), then the complete screen, left with back.
        Robolectric.buildActivity(UcMigrateAvatarActivity.class).setup().get().onBackPressed();

        // Leaving the avatar screen with back must have reached onContinue.
        assertTrue(goesOn[0]);
    }
}
