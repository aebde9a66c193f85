package com.nd.sdp.android.todohost.remind;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.im.remind.appFactory.AlarmPageActivity;
import com.nd.sdp.android.todoui.view.activity.TDLEditTaskActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TodoRemindTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void signIn() throws Exception {
        // Clears earlier answers before signing in, so only alarms registered by this test are
        // served.
        RestServer.clear();
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
    }

    @After
    public void signOut() throws Exception {
        // The component hears the logout event before the account itself is logged out.
        AppFactory.instance().getComponent("com.nd.social.remindcomponent").logOutEvent(new MapScriptable());
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * Registers one alarm under the current user's alarm path. The extension is inserted unquoted,
     * so callers pass a JSON string literal whose inner quotes are escaped. The alarm time is in
     * milliseconds.
     */
    private static void putAlarm(int id, String bizCode, String title, String extension, long at) {
        RestServer.put("/v1.0/api/users/" + UCManager.getInstance().getCurrentUserId() + "/alarms/" + id,
                "{\"biz_code\":\"" + bizCode + "\",\"title\":\"" + title + "\",\"extension\":" + extension
                        + ",\"alarm_time\":" + at + "}");
    }

    /**
     * Polls up to 100 times at 20 ms, idling the main looper, and returns null if no activity
     * started. The tests use that null to check that nothing else was opened.
     */
    private static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /** Shows the alarm page that was started and presses its detail button; answers the title shown. */
    private static String pressDetail(Intent intent) {
        assertEquals(AlarmPageActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(AlarmPageActivity.class, intent).setup().get();
        // Expects the content view's first child to be a group holding the title TextView at index
        // 0 and the detail button at index 1.
        ViewGroup alarm = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        alarm.getChildAt(1).performClick();
        return ((TextView) alarm.getChildAt(0)).getText().toString();
    }

    @Test
    public void dueTodoAlarmsShowTheirPageWhoseDetailOpensTheTaskPageItNames() throws Exception {
        long now = System.currentTimeMillis();
        // Alarm 1 is due in 60 s and names a detail page. Alarm 2 is already due with an empty
        // extension. Alarm 3 is due but has the biz code "meeting".
        putAlarm(1, "todo", "Hand in the report", "\"{\\\"DETAIL_CMP\\\":\\\"cmp://com.nd.sdp.component.todolist/newtask\\\"}\"", now + 60000);
        putAlarm(2, "todo", "Water the plants", "\"{}\"", now - 1000);
        putAlarm(3, "meeting", "Staff meeting", "\"{}\"", now - 1000);
        AppFactory.instance().getComponent("com.nd.social.remindcomponent").loginEvent(new MapScriptable());

        // Only alarm 2's page appears. Its extension has no DETAIL_CMP, so pressing detail shows a
        // toast and nothing starts. Alarm 3 never opens a page.
        assertEquals("Water the plants", pressDetail(nextStarted()));
        assertEquals("Could not open the reminder", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Advances the main looper clock by 60 s, so alarm 1 becomes due.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("Hand in the report", pressDetail(nextStarted()));
        // Pressing detail on alarm 1 opens the task page that its DETAIL_CMP resolves to.
        Intent detail = nextStarted();
        assertNotNull(detail);
        assertEquals(TDLEditTaskActivity.class.getName(), detail.getComponent().getClassName());
        assertNull(nextStarted());
    }
}
