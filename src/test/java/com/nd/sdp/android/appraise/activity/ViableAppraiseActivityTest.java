/*
 * Checks that when the config list served by RestServer sets assessment_viable to "0" for the
 * appraise component, opening its mine page starts ViableAppraiseActivity, which shows the
 * disabled text and closes from its cancel button. The @After step puts back an empty config list,
 * empties the static CACHE map of CentralCacheDao and resets the viable flag on the ConfigData
 * singleton, so later tests in the same run do not inherit the switched-off answer.
 */
package com.nd.sdp.android.appraise.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.centralsdk.dao.CentralCacheDao;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViableAppraiseActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void switchAppraisalOnAgain() throws Exception {
        RestServer.put("/v0.1/configs", "[]");
        // CACHE is a static field, so get(null) reads it without an instance; clearing it keeps a
        // cached config answer from carrying over to the next page open.
        Field cache = CentralCacheDao.class.getDeclaredField("CACHE");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ConfigData.getInstance().setAssessmentViable(null);
    }

    @Test
    public void pagesShowAppraisalDisabledWhenTheConfigCentreSwitchesItOff() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        RestServer.put("/v0.1/configs", "[{\"component_id\":\"com.nd.sdp.component:elearning-appraise-pro\","
                + "\"properties\":{\"assessment_viable\":\"0\"}}]");

        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-appraise-pro/mine?biz_id=b1&object_id=o1");
        // Polls at most 250 times with 20 ms sleeps, about five seconds, idling the main looper
        // each round so posted work can run; peek leaves the intent queued for
        // getNextStartedActivity below.
        for (int i = 0; i < 250 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ViableAppraiseActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so its views exist before
        // they are searched.
        ViableAppraiseActivity screen = Robolectric.buildActivity(ViableAppraiseActivity.class, intent).setup().get();
        assertTrue(shown(screen.findViewById(R.id.rl_viable), "Appraisal is disabled"));
        screen.findViewById(R.id.iv_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first search for a TextView whose text equals the given string; a hidden match returns
     * false for that branch and the search goes on, so the result is true when any matching
     * TextView is shown.
     */
    private static boolean shown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
