/*
 * Robolectric tests for the SelectProject picker, which shows a frequent list (R.id.listView) and
 * an all-projects list (R.id.all) inside a swipe-refresh layout. Each test logs in, syncs user
 * info and imports base data from the Projects and frequent routes. It then waits until both
 * caches are filled before opening the activity. The first test checks the lookup by pinyin
 * letters and that a pick is returned. The second fires a refresh whose import fails and checks
 * that the stored projects are shown again.
 */
package com.erp.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.erp.service.userapi.UcUserEvent;
import com.erp.service.userapi.UcUserInfoManager;
import com.nd.app.preschool.training.R;
import com.nd.uc.account.NdUc;

import com.erp.service.userapi.CloudUserEvent;
import com.erp.service.userapi.UcUserEvent;
import com.erp.service.common.CloudPersonInfoBz;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import nd.erp.android.bz.BzSysFrame;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectProjectTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // sXmPY holds the letters getProject searches by, and C2 is marked finished with bIsFinish
        // 1.
        RestServer.put("/ServiceHost/AsyncTask/json/Projects", "["
                + "{\"sXmCode\":\"P1\",\"sXmName\":\"Apollo\",\"sXmFCode\":\"P1\",\"sXmPY\":\"AP\",\"lXmGrade\":1,\"bIsFinish\":0,\"bdel\":0},"
                + "{\"sXmCode\":\"C1\",\"sXmName\":\"Design\",\"sXmFCode\":\"P1\",\"sXmPY\":\"SJ\",\"lXmGrade\":2,\"bIsFinish\":0,\"bdel\":0},"
                + "{\"sXmCode\":\"C2\",\"sXmName\":\"Closed\",\"sXmFCode\":\"P1\",\"sXmPY\":\"GB\",\"lXmGrade\":2,\"bIsFinish\":1,\"bdel\":0}]");
        RestServer.put("/ServiceHost/SysCommon/json/getOftenProject", "[{\"sXmCode\":\"C1\",\"lNum\":3}]");
    }

    @Before
    public void clearEarlierUser() {
        CloudPersonInfoBz.clearInfo();
        UcUserEvent.getInstance().clear();
        CloudUserEvent.getInstance().clear();
    }


    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }
    /**
     * Same polling as the other tests: up to 250 rounds of a 20 ms sleep plus a main looper idle,
     * then a final assert.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** Once the user is ready the projects and frequent projects are cached; the picker lists the open ones and returns the pick. */
    @Test
    public void cachedProjectsAreListedAndThePickIsReturned() throws Exception {
        NdUc.getIAuthenticationManager().login("dave", "secret", null, null);
        UcUserInfoManager.syncUserInfo();
        BzSysFrame.asyncImportBaseDataIfNeed();
        waitFor(() -> !BzSysFrame.getProject("").isEmpty() && !BzSysFrame.getOftenProject().isEmpty());
        // "SJ" matches only Design's sXmPY, and the result text joins parent and child names.
        List<Map<String, String>> found = BzSysFrame.getProject("SJ");
        assertEquals(1, found.size());
        assertEquals("Apollo-Design", found.get(0).get("text"));

        ActivityController<SelectProject> controller = Robolectric.buildActivity(SelectProject.class, new Intent()).setup();
        final SelectProject activity = controller.get();
        final ListView all = (ListView) activity.findViewById(R.id.all);
        final ListView often = (ListView) activity.findViewById(R.id.listView);
        waitFor(() -> often.getAdapter() != null && often.getAdapter().getCount() == 1);
        assertEquals("Apollo-Design", ((Map<?, ?>) often.getAdapter().getItem(0)).get("text"));
        // The all list ends with one row: the open child Design. Finished C2 is left out, and so
        // is the grade-1 parent P1.
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 1);
        all.performItemClick(null, 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The pick returns the parent and child codes joined as "P1-C1".
        assertEquals("P1-C1", shadowOf(activity).getResultIntent().getStringExtra("XmCode"));
        assertEquals("Apollo-Design", shadowOf(activity).getResultIntent().getStringExtra("XmName"));
        assertTrue(activity.isFinishing());
    }

    /** A pull to refresh whose import fails shows the projects kept on the device again. */
    @Test
    public void aFailedRefreshShowsTheKeptProjectsAgain() throws Exception {
        NdUc.getIAuthenticationManager().login("dave", "secret", null, null);
        UcUserInfoManager.syncUserInfo();
        BzSysFrame.asyncImportBaseDataIfNeed();
        waitFor(() -> !BzSysFrame.getProject("").isEmpty() && !BzSysFrame.getOftenProject().isEmpty());
        SelectProject activity = Robolectric.buildActivity(SelectProject.class, new Intent()).setup().get();
        final ListView all = (ListView) activity.findViewById(R.id.all);
        waitFor(() -> all.getAdapter().getCount() == 1);

        // From here the Projects route answers 500, so the import started by the refresh fails.
        RestServer.refuse("/ServiceHost/AsyncTask/json/Projects", 500, "{\"code\":\"ERR\",\"message\":\"down\"}");
        try {
            // SwipeRefreshLayout offers no public call that fires its listener, so reflection
            // reads the private mListener field and calls onRefresh as a pull gesture would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.srLayout))).onRefresh();
            // The list is emptied as soon as the refresh starts, before the import finishes.
            assertEquals(0, all.getAdapter().getCount());
            // Once the import has failed, the projects already stored on the device are listed
            // again.
            waitFor(() -> all.getAdapter().getCount() == 1);
        } finally {
            // Placed in finally so the second refuse call runs even when an assertion above fails.
            RestServer.refuse("/ServiceHost/AsyncTask/json/Projects", 500, null);
        }
    }
}
