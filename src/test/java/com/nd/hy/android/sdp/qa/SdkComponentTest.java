/*
 * Checks that the QA all-list route turns away a limited user: with the limit flag set in the user
 * QA config, opening the route shows the limit toast and starts no activity. The sync key is
 * registered once for the class. After each test the QA config response is put back to the
 * unlimited one, so any later test starts from full access.
 */
package com.nd.hy.android.sdp.qa;

import android.app.Application;
import android.os.Looper;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SdkComponentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.put("/v1/sync_key", "{\"src_key\":\"p1:c1:k1\"}");
    }

    @After
    public void permissions() {
        // Restores the unlimited config that the limited-user test overrode.
        RestServer.put("/v1/users/qa_config", "{\"has_qa_auth\":true,\"is_qa_limit_user\":false}");
    }

    @Test
    public void aLimitedUserIsToldTheCoursesFullQuestionListIsClosed() throws Exception {
        // Same access flag, but is_qa_limit_user true is what triggers the refusal.
        RestServer.put("/v1/users/qa_config", "{\"has_qa_auth\":true,\"is_qa_limit_user\":true}");
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-qa/qa_all_list?custom_id=c1&target_name=Algebra");
        // Polls at most 300 rounds at 20 ms for any toast, since the config is fetched off the
        // main thread.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(app.getString(R.string.ele_qa_limit_on), ShadowToast.getTextOfLatestToast());
        // The limit check happens before any page is opened, so nothing was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
