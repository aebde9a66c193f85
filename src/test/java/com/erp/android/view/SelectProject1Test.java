package com.erp.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.uc.account.NdUc;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import nd.erp.android.bz.BzProject;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectProject1Test {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.put("/ServiceHost/AsyncTask/json/selectProjectByStr",
                "[{\"sXmCode\":\"C5\",\"sXmName\":\"Hermes-Build\",\"sXmFCode\":\"P2\",\"lXmGrade\":2}]");
    }


    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** A project found by the server search is returned and kept in the local project table. */
    @Test
    public void aProjectFoundOnTheServerIsReturnedAndKeptLocally() throws Exception {
        NdUc.getIAuthenticationManager().login("erin", "secret", null, null);
        final SelectProject1 activity = Robolectric.buildActivity(SelectProject1.class, new Intent()).setup().get();
        ((TabHost) activity.findViewById(R.id.tabhost1)).setCurrentTabByTag("all");
        ((TextView) activity.findViewById(R.id.selectproject_edit)).setText("Build");
        activity.findViewById(R.id.selectproject_btn).performClick();
        final ListView list = (ListView) activity.findViewById(R.id.selectproject_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("P2-C5", shadowOf(activity).getResultIntent().getStringExtra("XmCode"));
        assertEquals("Hermes-Build", shadowOf(activity).getResultIntent().getStringExtra("XmName"));
        waitFor(() -> BzProject.isProjectExist("C5") && BzProject.isProjectExist("P2"));
        assertEquals("Hermes(Build)", BzProject.getProjectName("C5"));
    }
}
