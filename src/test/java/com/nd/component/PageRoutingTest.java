package com.nd.component;

import android.app.Application;

import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageRoutingTest {

    @Test
    public void pageThatNoComponentServesIsRefusedWithAMessage() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AppFactory.instance().goPage(app, "cmp://com.example.nothing/page?x=1"));
        assertEquals("No component serves the page cmp://com.example.nothing/page?x=1", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
