/*
 * Robolectric tests for the SelectProject1 picker covering a server search on the "all" tab,
 * filtering on the frequent tab and switching from the frequent tab to the all tab. Routes are put
 * on RestServer once for the class. The search route returns a child project, and the lookup route
 * returns that child's parent. The Projects route supplies one parent with two children, and the
 * frequent route names one of those children. Before each test the cached person info and both
 * user event singletons are cleared. After each test the user is logged out, so every test signs
 * in afresh.
 */
package com.erp.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.uc.account.NdUc;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

import com.erp.service.common.CloudPersonInfoBz;
import com.erp.service.userapi.CloudUserEvent;
import com.erp.service.userapi.UcUserEvent;
import com.erp.service.userapi.UcUserInfoManager;

import nd.erp.android.bz.BzProject;
import nd.erp.android.bz.BzSysFrame;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectProject1Test {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // The search result Z9 has parent code Z0 at grade 2, so the picker needs the parent,
        // which the next route supplies.
        RestServer.put("/ServiceHost/AsyncTask/json/selectProjectByStr",
                "[{\"sXmCode\":\"Z9\",\"sXmName\":\"Zeta Ops\",\"sXmFCode\":\"Z0\",\"lXmGrade\":2}]");
        // The parent lookup answers Z0 at grade 1 with parent code "00".
        RestServer.put("/ServiceHost/AsyncTask/json/selectProjectByXmCode",
                "{\"sXmCode\":\"Z0\",\"sXmName\":\"Zeta\",\"sXmFCode\":\"00\",\"lXmGrade\":1}");
        // P1 is the grade-1 parent of Design (C1) and Build (C3); none is finished or deleted.
        RestServer.put("/ServiceHost/AsyncTask/json/Projects", "["
                + "{\"sXmCode\":\"P1\",\"sXmName\":\"Apollo\",\"sXmFCode\":\"P1\",\"lXmGrade\":1,\"bIsFinish\":0,\"bdel\":0},"
                + "{\"sXmCode\":\"C1\",\"sXmName\":\"Design\",\"sXmFCode\":\"P1\",\"lXmGrade\":2,\"bIsFinish\":0,\"bdel\":0},"
                + "{\"sXmCode\":\"C3\",\"sXmName\":\"Build\",\"sXmFCode\":\"P1\",\"lXmGrade\":2,\"bIsFinish\":0,\"bdel\":0}]");
        // Only C1 is marked frequent.
        RestServer.put("/ServiceHost/SysCommon/json/getOftenProject", "[{\"sXmCode\":\"C1\",\"lNum\":3}]");
    }

    @Before
    public void clearEarlierUser() {
        // Clearing the cached person and both event singletons keeps an earlier test's user or
        // ready result from carrying into this one.
        CloudPersonInfoBz.clearInfo();
        UcUserEvent.getInstance().clear();
        CloudUserEvent.getInstance().clear();
    }


    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }
    /**
     * Polls at most 250 times with 20 ms sleeps, about five seconds, and idles the main looper on
     * each round so work posted back from background threads can run. The final assert fails the
     * test if the condition never held.
     */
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
        // No user sync or base data import runs here, so the one row expected after the search
        // comes from the server search route.
        NdUc.getIAuthenticationManager().login("erin", "secret", null, null);
        final SelectProject1 activity = Robolectric.buildActivity(SelectProject1.class, new Intent()).setup().get();
        ((TabHost) activity.findViewById(R.id.tabhost1)).setCurrentTabByTag("all");
        ((TextView) activity.findViewById(R.id.selectproject_edit)).setText("Build");
        activity.findViewById(R.id.selectproject_btn).performClick();
        final ListView list = (ListView) activity.findViewById(R.id.selectproject_list);
        // The list is filled asynchronously after the search button click, so the test polls until
        // it holds exactly one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned code joins parent and child codes as "Z0-Z9", while the name stays the
        // child's own.
        assertEquals("Z0-Z9", shadowOf(activity).getResultIntent().getStringExtra("XmCode"));
        assertEquals("Zeta Ops", shadowOf(activity).getResultIntent().getStringExtra("XmName"));
        // Both the chosen project and its fetched parent are stored in the background, so the test
        // polls until both codes exist.
        waitFor(() -> BzProject.isProjectExist("Z9") && BzProject.isProjectExist("Z0"));
        // The stored name puts the child's name in brackets after the parent's: "Zeta(Zeta Ops)".
        assertEquals("Zeta(Zeta Ops)", BzProject.getProjectName("Z9"));
    }

    /** Typing on the frequent tab filters the frequent projects, not the cached ones. */
    @Test
    public void theFrequentTabFiltersItsOwnProjects() throws Exception {
        NdUc.getIAuthenticationManager().login("dave", "secret", null, null);
        UcUserInfoManager.syncUserInfo();
        BzSysFrame.asyncImportBaseDataIfNeed();
        // Of the three Projects rows, getProject("") returns the two grade-2 children, so 2 marks
        // a finished import.
        waitFor(() -> BzSysFrame.getProject("").size() == 2 && !BzSysFrame.getOftenProject().isEmpty());
        SelectProject1 activity = Robolectric.buildActivity(SelectProject1.class, new Intent()).setup().get();
        TextView edit = (TextView) activity.findViewById(R.id.selectproject_edit);
        ListView list = (ListView) activity.findViewById(R.id.selectproject_list);

        // "des" matches Design, the only frequent project, shown as parent and child name joined
        // by a dash.
        edit.setText("des");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Apollo-Design", ((Map<?, ?>) list.getAdapter().getItem(0)).get("text"));
        // "build" finds nothing here, although Build is cached, because this tab filters only the
        // frequent list.
        edit.setText("build");
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Going from the frequent tab, with a term typed, to the all tab lists all projects in name order. */
    @Test
    public void theAllTabListsAllProjectsInNameOrder() throws Exception {
        NdUc.getIAuthenticationManager().login("dave", "secret", null, null);
        UcUserInfoManager.syncUserInfo();
        BzSysFrame.asyncImportBaseDataIfNeed();
        waitFor(() -> BzSysFrame.getProject("").size() == 2 && !BzSysFrame.getOftenProject().isEmpty());
        SelectProject1 activity = Robolectric.buildActivity(SelectProject1.class, new Intent()).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.selectproject_list);

        ((TextView) activity.findViewById(R.id.selectproject_edit)).setText("des");
        ((TabHost) activity.findViewById(R.id.tabhost1)).setCurrentTabByTag("all");

        // The term "des" is still typed, yet the all tab lists both children, with Build before
        // Design in name order.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Apollo-Build", ((Map<?, ?>) list.getAdapter().getItem(0)).get("text"));
        assertEquals("Apollo-Design", ((Map<?, ?>) list.getAdapter().getItem(1)).get("text"));
    }
}
