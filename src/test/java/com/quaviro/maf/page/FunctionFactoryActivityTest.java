/*
 * A Robolectric test opens the report test page by its cmp address through AppFactory, then builds
 * the captured activity. It clicks the page's buttons to show that a warning sent before the
 * reporter starts never reaches /v1/api/collect. After the reporter starts, an error report whose
 * text comes from the page's input field arrives there with that text and the ERROR level.
 */
package com.quaviro.maf.page;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FunctionFactoryActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /** The test page's reports reach the quality report service only after the reporter is started. */
    @Test
    public void reportsAreSentOnceTheReporterIsStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // goPage returns true when it handles the address; Robolectric records the start instead
        // of launching it, so the intent is taken from the shadow app.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.reportsdk/functionfactory"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FunctionFactoryActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the page through create, start and resume, so its buttons are ready to
        // click.
        FunctionFactoryActivity page = Robolectric.buildActivity(FunctionFactoryActivity.class, started).setup().get();

        page.findViewById(R.id.btn_warn_exception).performClick();
        // This gives any background send 200 ms to happen before the check; a null from get means
        // nothing reached the path.
        Thread.sleep(200);
        assertNull(RestServer.get("/v1/api/collect"));

        page.findViewById(R.id.btn_start_exception).performClick();
        ((EditText) page.findViewById(R.id.et_error_exception)).setText("disk full");
        page.findViewById(R.id.btn_error_exception).performClick();
        // String.valueOf turns a null into "null", so contains is safe before the first report;
        // 750 rounds of 20 ms wait at most about 15 s.
        for (int i = 0; i < 750 && !String.valueOf(RestServer.get("/v1/api/collect")).contains("disk full"); i++) {
            Thread.sleep(20);
        }
        String reports = RestServer.get("/v1/api/collect");
        // The recorded text is matched against JSON fragments, so the check depends on the
        // reporter's field names and on no spaces after the colons.
        assertTrue(reports.contains("\"desc\":\"disk full\""));
        assertTrue(reports.contains("\"level\":\"ERROR\""));
    }
}
