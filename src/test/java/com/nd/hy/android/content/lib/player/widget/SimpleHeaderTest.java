/*
 * Builds a SimpleHeader directly in a plain Activity and checks three things: the centre text it
 * shows, that bindBackAction makes a click on the left view finish the activity, and that the left
 * view carries an icon.
 */
package com.nd.hy.android.content.lib.player.widget;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SimpleHeaderTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void headerShowsTheTitleAndItsBackButtonLeavesThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Created in code, not inflated, so the header is the whole content view.
        SimpleHeader header = new SimpleHeader(activity);
        activity.setContentView(header);
        header.setCenterText("Course player");
        header.bindBackAction(activity);
        assertEquals("Course player", header.getCenterView().getText().toString());
        header.getLeftView().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBackButtonShowsItsIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleHeader header = new SimpleHeader(activity);
        activity.setContentView(header);
        header.bindBackAction(activity);
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 0 is
        // the left icon.
        assertNotNull(header.getLeftView().getCompoundDrawables()[0]);
    }
}
