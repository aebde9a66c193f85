/*
 * Robolectric tests for the my-certificate screen, run against RestServer answers that each test
 * sets before the screen starts. Each test signs in or out through NdUc, puts JSON at the
 * endpoints the screen reads and builds MyCertificateActivity. It then polls the main looper until
 * the list fills or a toast appears. The first test reaches the activity through AppFactory page
 * routing and checks the rendered rows. The other two feed the list endpoint a body that is not a
 * page while signed out, and check the sign-in prompt, also after a retry.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCertificateFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class; this class never clears it, so answers put by one test
        // stay for later ones.
        RestServer.start();
    }

    /**
     * Polls up to 200 times, 20 ms apart (about 4 s), idling the main looper each time so posted
     * callbacks run. It stops once the adapter exists and holds at least count items, and on
     * timeout it returns silently, leaving the asserts to fail.
     */
    private static void waitFor(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void myCertificatePageListsTheMayApplyGroupAndMyCertificates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        RestServer.put("/v1/certificates/actions/may_apply", "{\"count\":1,\"items\":[{\"id\":\"m1\",\"name\":\"First aid\"}]}");
        RestServer.put("/v1/user_certificates/actions/mine", "{\"count\":2,\"items\":[{\"id\":\"c1\",\"name\":\"Teaching\"},{\"id\":\"c2\",\"name\":\"Music\"}]}");

        // goPage must accept the component URI and start an activity; that started intent is given
        // to buildActivity, so the screen gets the same extras a routed launch would carry.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-certificate/my-certificate"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        MyCertificateActivity activity = Robolectric.buildActivity(MyCertificateActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl_my_certificate);
        // Four items are expected: the may-apply header row, the two certificates from the mine
        // endpoint and a trailing end row, as the asserts below check by position.
        waitFor(list, 4);

        assertEquals(4, list.getAdapter().getItemCount());
        // Measuring and laying out gives the RecyclerView a size so it attaches rows; without this
        // getChildAt has no children to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals("Certificates you can apply for: 1", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Teaching", ((TextView) list.getChildAt(1).findViewById(R.id.tv_certificate_name)).getText().toString());
        assertEquals("No more", ((TextView) list.getChildAt(3)).getText().toString());
    }

    @Test
    public void signedOutUserIsAskedToSignInWhenTheListFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().logout();
        // A JSON array where the screen expects a page object, so the list load fails.
        RestServer.put("/v1/user_certificates/actions/mine", "[\"not a page\"]");
        Intent intent = new Intent(app, MyCertificateActivity.class);
        MyCertificateActivity activity = Robolectric.buildActivity(MyCertificateActivity.class, intent).setup().get();
        // Waits up to about 4 s for any toast to be shown.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutUserRetryingTheFailedListIsAskedToSignInAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().logout();
        RestServer.put("/v1/user_certificates/actions/mine", "[\"not a page\"]");
        Intent intent = new Intent(app, MyCertificateActivity.class);
        MyCertificateActivity activity = Robolectric.buildActivity(MyCertificateActivity.class, intent).setup().get();
        // Counts toasts instead of reading the latest one, so the second wait below can tell a new
        // prompt from the first when both have the same text.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());

        ArrayList<View> retry = new ArrayList<>();
        // Finds every view in the window whose text matches the retry symbol and clicks the first
        // match.
        activity.getWindow().getDecorView().findViewsWithText(retry, "\u21bb", View.FIND_VIEWS_WITH_TEXT);
        retry.get(0).performClick();
        // Loops while the count is still 1, so it stops as soon as the retry has shown a second
        // toast.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
    }
}
