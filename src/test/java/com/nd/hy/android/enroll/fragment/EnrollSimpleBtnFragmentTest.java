/*
 * Tests the enroll button fragment hosted in a plain FragmentActivity. The fragment is given a
 * unit id, loads that unit's enroll_entrance from RestServer, and then shows e_enroll_enroll with
 * a label and an enabled state that depend on the status. Tapping Enroll while signed in posts to
 * user_enrolls and opens EnrollResultActivity. A failed first load shows a reload button instead.
 * Polling loops run for up to 200 rounds of a 20 ms sleep and a main-looper drain.
 */
package com.nd.hy.android.enroll.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.enroll.activity.EnrollResultActivity;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnrollSimpleBtnFragmentTest {

    @BeforeClass
    public static void rest() {
        RestServer.start();
        // Status -1 gives an enabled "Enroll" button, and status 4 gives a disabled "Enroll
        // succeeded" button, as the tests below assert.
        RestServer.put("/v1/units/open-unit/enroll_entrance", "{\"status\":-1,\"enroll\":{}}");
        RestServer.put("/v1/units/done-unit/enroll_entrance", "{\"status\":4,\"enroll\":{}}");
    }

    @After
    public void signOut() throws Exception {
        // Signing out after each test keeps the test that never signs in from inheriting a
        // session.
        NdUc.getIAuthenticationManager().logout();
    }

    private static Button showButton(String unitId) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EnrollSimpleBtnFragment fragment = new EnrollSimpleBtnFragment();
        fragment.setUnitId(unitId);
        // commitNow attaches the fragment at once, so getView() is non-null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Button button = (Button) fragment.getView().findViewById(R.id.e_enroll_enroll);
        // The button stays hidden until the entrance response has been applied.
        for (int i = 0; i < 200 && button.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return button;
    }

    @Test
    public void enrolledUserSeesADisabledDoneButton() throws Exception {
        // No sign-in happens here; the finished state is shown without one.
        Button button = showButton("done-unit");
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Enroll succeeded", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void signedInUserEnrollsAndSeesTheResult() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        Button button = showButton("open-unit");
        assertEquals("Enroll", button.getText().toString());
        assertTrue(button.isEnabled());

        // The click sends the enroll request, and the result page is started only after it
        // returns, so the loop polls for the started intent.
        button.performClick();
        Intent result = null;
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(EnrollResultActivity.class.getName(), result.getComponent().getClassName());
        // RestServer.get returns the posted body, which must name the unit.
        assertTrue(RestServer.get("/v1/user_enrolls").contains("\"unit_id\":\"open-unit\""));

        // The result page is built from the captured intent, and its status text must read "Enroll
        // is waiting for audit".
        EnrollResultActivity page = Robolectric.buildActivity(EnrollResultActivity.class, result).setup().get();
        assertEquals("Enroll is waiting for audit",
                ((TextView) page.findViewById(R.id.e_enroll_result_status)).getText().toString());
    }

    @Test
    public void aFailedFirstLoadOffersReloadWhichShowsTheButton() throws Exception {
        RestServer.put("/v1/units/late-unit/enroll_entrance", "{\"status\":4,\"enroll\":{}}");
        // The success body is registered first and then refused with a 503, so the first load
        // fails while the body is kept for later.
        RestServer.refuse("/v1/units/late-unit/enroll_entrance", 503, "{\"code\":\"BUSY\",\"message\":\"Try later\"}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EnrollSimpleBtnFragment fragment = new EnrollSimpleBtnFragment();
        fragment.setUnitId("late-unit");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Button reload = (Button) fragment.getView().findViewById(R.id.e_enroll_reload);
        for (int i = 0; i < 200 && reload.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, reload.getVisibility());
        // Once the failure is shown, the loading view must be hidden.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.e_enroll_loading).getVisibility());

        // With a null body the refusal no longer applies, as the reload below then gets the
        // registered status 4 body.
        RestServer.refuse("/v1/units/late-unit/enroll_entrance", 503, null);
        reload.performClick();
        Button button = (Button) fragment.getView().findViewById(R.id.e_enroll_enroll);
        // The reload is asynchronous too, so this polls until the enroll button appears.
        for (int i = 0; i < 200 && button.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Enroll succeeded", button.getText().toString());
    }
}
