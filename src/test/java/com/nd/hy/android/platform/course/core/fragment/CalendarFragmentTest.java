/*
 * Tests the calendar dialog fragment that hosts a web page in a web container. show() shows the
 * dialog on an AppCompat activity and reads the fragment's private web container delegate by
 * reflection. The tests then call the page's "CourseCalendarBridge" methods straight through that
 * container, as page script would. They cover the loaded URL, closing the dialog from the page,
 * and MAC header signing with a signed-in user, without one, and without a URL. Each test ends by
 * logging out, which the unsigned test relies on.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.elearning.course.data.utils.ECourseUrl;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.uc.account.NdUc;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    /**
     * Idling lets the dialog create its view; the container frame must hold exactly one child, the
     * web view, before the web container is returned.
     */
    private static WebContainerDelegate.Container show(CalendarFragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment.show(activity.getSupportFragmentManager(), CalendarFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = (FrameLayout) fragment.getDialog().findViewById(R.id.fl_container);
        assertEquals(1, container.getChildCount());
        return findContainer(fragment);
    }

    private static WebContainerDelegate.Container findContainer(CalendarFragment fragment) {
        try {
            // Reads the field by name, so renaming it in CalendarFragment makes this helper throw
            // IllegalStateException.
            java.lang.reflect.Field field = CalendarFragment.class.getDeclaredField("mWebContainerDelegate");
            field.setAccessible(true);
            return (WebContainerDelegate.Container) ((WebContainerDelegate) field.get(fragment)).getWebContainer();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void calendarPageOpensWithTheAppAndLanguageAndClosesFromThePage() throws Exception {
        CalendarFragment fragment = new CalendarFragment();
        WebContainerDelegate.Container page = show(fragment);

        String url = shadowOf(((android.webkit.WebView) page.getView())).getLastLoadedUrl();
        // Only the prefix up to "lang=" and the "#/course" route are checked; the language value
        // in between is left open.
        assertTrue(url, url.startsWith(ECourseUrl.getCalendarHost() + "/?sdp-app-id=00000000-0000-0000-0000-000000000000&lang="));
        assertTrue(url, url.endsWith("#/course"));

        // The page's onDismiss closes the dialog, so once the looper is idle the fragment is no
        // longer added.
        page.call("CourseCalendarBridge", "onDismiss", new JSONObject());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isAdded());
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    @Test
    public void thePageGetsTheSignedInUsersMacAuthorization() throws Exception {
        NdUc.getIAuthenticationManager().login("kate", "secret", null, null);
        // The token is read from the current user so the header below can be compared with it.
        String token = UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken();
        WebContainerDelegate.Container page = show(new CalendarFragment());

        // getMACContent answers with a JSON string carrying success and, on success, the signed
        // header in returnMessage.
        JSONObject answer = new JSONObject((String) page.call("CourseCalendarBridge", "getMACContent",
                new JSONObject().put("url", "http://calendar.example/v1/courses").put("method", "POST")));

        assertTrue(answer.toString(), answer.getBoolean("success"));
        String header = answer.getString("returnMessage");
        // The quotes in the returned header come back escaped with backslashes, so the expected
        // prefix carries them too.
        assertTrue(header, header.startsWith("MAC id=\\\"" + token + "\\\",nonce=\\\""));
        assertTrue(header, header.contains(",mac=\\\""));
    }

    @Test
    public void signingWithoutASignedInUserFails() throws Exception {
        WebContainerDelegate.Container page = show(new CalendarFragment());

        JSONObject answer = new JSONObject((String) page.call("CourseCalendarBridge", "getMACContent",
                new JSONObject().put("url", "http://calendar.example/v1/courses").put("method", "GET")));

        // No user is signed in here, because the @After logout ran after any earlier test, so
        // signing fails.
        assertFalse(answer.getBoolean("success"));
    }

    @Test
    public void signingARequestWithoutAnAddressIsRefused() throws Exception {
        WebContainerDelegate.Container page = show(new CalendarFragment());

        JSONObject answer = new JSONObject((String) page.call("CourseCalendarBridge", "getMACContent",
                new JSONObject().put("method", "GET")));

        assertFalse(answer.getBoolean("success"));
        // A request without a url is refused with exactly this message, including its double
        // space.
        assertEquals("url param  is null", answer.getString("message"));
    }
}
