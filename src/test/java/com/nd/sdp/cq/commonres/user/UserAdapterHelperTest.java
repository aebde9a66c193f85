/*
 * Tests the user display helper. displayUser first writes the uid into a TextView and later swaps
 * in the nick name fetched from the REST server. A reply that arrives for a view already rebound
 * to another uid is dropped. Birthdays match on month and day only.
 */
package com.nd.sdp.cq.commonres.user;

import android.widget.TextView;

import com.nd.social3.org.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserAdapterHelperTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void displayUserShowsTheUidUntilTheNameArrives() throws Exception {
        // The user record is registered before displayUser, so the background fetch finds a nick
        // name to return.
        RestServer.put("/org/users/501", "{\"user_id\":501,\"nick_name\":\"Lily\"}");
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        UserAdapterHelper.displayUser(501, view);
        assertEquals("501", view.getText().toString());
        // Polls up to 150 times, 20 ms apart (about three seconds), idling the main looper each
        // round so the posted update can run; the loop stops as soon as the text changes from the
        // uid.
        for (int i = 0; i < 150 && "501".equals(view.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Lily", view.getText().toString());
        assertEquals("Lily", UserAdapterHelper.getDisplayName(UserAdapterHelper.getUserInfoFromCache(501)));
    }

    @Test
    public void aNameForAViewRecycledToAnotherUidIsDropped() throws Exception {
        RestServer.put("/org/users/601", "{\"user_id\":601,\"nick_name\":\"Tom\"}");
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        UserAdapterHelper.displayUser(601, view);
        // Rebinding the same view to uid 602 with a fallback text happens before the fetch for 601
        // can finish, so the later 601 answer must not overwrite the view.
        UserAdapterHelper.displayUser(602, view, "someone");
        // This loop has no stop condition, so it always runs all 50 rounds, about half a second,
        // giving the stale 601 answer time to arrive.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("someone", view.getText().toString());
    }

    @Test
    public void birthdayIsTodayOnlyOnItsMonthAndDay() {
        // Fixing the year at 1990 while keeping today's month and day shows that the year is
        // ignored.
        String today = new SimpleDateFormat("1990-MM-dd", Locale.US).format(new Date());
        assertTrue(UserAdapterHelper.isBirthdayToday(today, false));
        // Forty days ahead always lands on a different month-and-day pair, so it can never count
        // as today.
        String otherDay = new SimpleDateFormat("1990-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 86400000L * 40));
        assertFalse(UserAdapterHelper.isBirthdayToday(otherDay, false));
        // With null as the second argument, the display name is expected to come from the third,
        // Ann Lee.
        UserInfo user = new UserInfo(7, null, "Ann Lee");
        assertEquals("Ann Lee", UserAdapterHelper.getDisplayName(user));
    }
}
