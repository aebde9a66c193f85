/*
 * Drives the area picker across two screens under Robolectric: a province grid loaded from the
 * area API, then a sub-area screen for the city and the district, with the district handed back
 * through the province screen. The server setup runs once per class and seeds four area answers
 * keyed by area ID. Each test logs in, and the @After method logs out so the next test starts
 * signed out. The grids fill asynchronously, so waitFor pumps the main looper until they hold the
 * expected rows.
 */
package com.nd.cloud.org.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.nd.app.preschool.training.R;
import com.nd.cloud.org.SyncService;
import com.nd.cloud.org.entity.Area;
import com.nd.uc.account.NdUc;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoChoiceAreaActivityTest {

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }
    /**
     * Each seeded answer sits at this prefix plus an area ID, and its body is that one area's
     * JSON.
     */
    private static final String AREAS = "/api/brametra/AreaApi/GetAreasByPID.ashx/";

    @BeforeClass
    public static void startServer() {
        // The server has to be running before put can register answers, and @BeforeClass does this
        // once for all tests in the class.
        RestServer.start();
        RestServer.put(AREAS + "11", "{\"ID\":11,\"pid\":100000,\"sName\":\"Beijing\",\"sShouPin\":\"B\",\"lLevel\":1}");
        RestServer.put(AREAS + "44", "{\"ID\":44,\"pid\":100000,\"sName\":\"Guangdong\",\"sShouPin\":\"G\",\"lLevel\":1}");
        RestServer.put(AREAS + "4401", "{\"ID\":4401,\"pid\":44,\"sName\":\"Guangzhou\",\"sShouPin\":\"G\",\"lLevel\":2}");
        RestServer.put(AREAS + "440106", "{\"ID\":440106,\"pid\":4401,\"sName\":\"Tianhe\",\"sShouPin\":\"T\",\"lLevel\":3}");
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds in all, and idles the main
     * looper each round so callbacks posted by background loads get to run. The final assert fails
     * the test if the condition never became true.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** Province, then city, then district: the district comes back as the result. */
    @Test
    public void aProvinceThenACityThenADistrictIsChosen() throws Exception {
        NdUc.getIAuthenticationManager().login("henry", "secret", null, null);
        // The org module's service, which login starts, sets the host the org calls go to.
        Robolectric.buildService(SyncService.class).create();
        // District level is requested, so the test expects a province pick to open the sub-area
        // screen and the final result to be a district rather than a province.
        Intent start = new Intent().putExtra(CoChoiceAreaActivity.KEY_AREA_LEVEL, CoChoiceAreaActivity.AREA_LEVEL_DISTRICT);
        final CoChoiceAreaActivity provinces = Robolectric.buildActivity(CoChoiceAreaActivity.class, start).setup().get();
        final GridView provinceGrid = (GridView) provinces.findViewById(R.id.gv_provinces);
        // At least two provinces are needed because position 1 is clicked next, and the assertion
        // after it expects Guangdong in that position.
        waitFor(() -> provinceGrid.getAdapter() != null && provinceGrid.getAdapter().getCount() >= 2);

        provinces.onItemClick(provinceGrid, null, 1, 1);
        // Robolectric records startActivityForResult instead of launching anything. The recorded
        // intent is reused to build the next screen and later to deliver its result back.
        Intent next = shadowOf(provinces).getNextStartedActivityForResult().intent;
        assertEquals(CoChoiceSubAreaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Guangdong", ((Area) next.getSerializableExtra("area")).getsName());

        final CoChoiceSubAreaActivity cities = Robolectric.buildActivity(CoChoiceSubAreaActivity.class, next).setup().get();
        final GridView cityGrid = (GridView) cities.findViewById(R.id.gv_areas);
        // The grid first holds one city (Guangzhou, parent 44). After that city is clicked it is
        // expected to hold two entries, with the district Tianhe at position 1.
        waitFor(() -> cityGrid.getAdapter().getCount() == 1);
        cities.onItemClick(cityGrid, null, 0, 0);
        waitFor(() -> cityGrid.getAdapter().getCount() == 2);
        cities.onItemClick(cityGrid, null, 1, 1);
        // A pick at the requested level is expected to set RESULT_OK and carry the chosen Area
        // under the "result" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        Intent data = shadowOf(cities).getResultIntent();
        assertEquals("Tianhe", ((Area) data.getSerializableExtra("result")).getsName());

        // Replays the sub-area screen's result into the province screen, matched to the same
        // request intent. The province screen is expected to pass the area on unchanged under
        // "result" and to finish.
        shadowOf(provinces).receiveResult(next, Activity.RESULT_OK, data);
        assertEquals(Activity.RESULT_OK, shadowOf(provinces).getResultCode());
        assertEquals(440106, ((Area) shadowOf(provinces).getResultIntent().getSerializableExtra("result")).getID());
        assertTrue(provinces.isFinishing());
    }
}
