package com.nd.component;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInPageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

    @Test
    public void unknownPageOfAKnownComponentIsRefusedWithAMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // The toast names the page under the nduccomponent id rather than the uc_component id that
        // was passed, so the id is mapped before the refusal is reported.
        assertFalse(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.uc_component/no_such_page"));
        assertEquals("No component serves the page cmp://com.nd.sdp.component.nduccomponent/no_such_page",
                ShadowToast.getTextOfLatestToast());
        assertFalse(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.videolive/no_such_page"));
        assertEquals("No component serves the page cmp://com.nd.sdp.component.videolive/no_such_page",
                ShadowToast.getTextOfLatestToast());
        // Each address must be refused with itself in the message, including ones with an empty
        // query value such as course_id=; the page is the assertion message so a failure names it.
        for (String page : new String[]{"cmp://com.nd.sdp.component.elearning-businesscourse/no_such_page",
                "cmp://com.nd.sdp.component.elsearch.ele-search/no_such_page",
                "cmp://com.nd.elearning.exam-center/no_such_page", "cmp://com.nd.hy.e-exam/no_such_page",
                "cmp://com.nd.sdp.component.elearning-businesscourse/course",
                "cmp://com.nd.sdp.component.elearning-businesscourse/offline_course?course_id=",
                "cmp://com.nd.sdp.component.elearning-course/ecourse",
                "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId="}) {
            assertFalse(page, AppFactory.instance().goPage(app, page));
            assertEquals("No component serves the page " + page, ShadowToast.getTextOfLatestToast());
        }
        // Checked once after all the refusals: none of them started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anH5PageOpensTheStandInPageNamingIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The notice page maps to a local h5-notice index.html, with the page name after "#!/" and
        // a left-button parameter appended, as the expected text below shows.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.social.notice/receivedNotice"));
        Intent started = shadowOf(app).getNextStartedActivity();
        ViewGroup content = Robolectric.buildActivity(StandInPageActivity.class, started).setup().get()
                .findViewById(android.R.id.content);
        assertEquals("This page is a stand-in for local://com.nd.sdp.component.h5-notice/index.html#!/receivedNotice"
                + "?_maf_left_button=back", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
