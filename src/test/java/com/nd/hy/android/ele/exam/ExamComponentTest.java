/*
 * Checks that the exam_preparation route opens MeasurePrepareActivity with no server involved. The
 * PrepareConfig should carry the exam id and custom_data from the URI, along with the standard
 * exam module type.
 */
package com.nd.hy.android.ele.exam;

import android.app.Application;
import android.content.Intent;

import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamComponentTest {

    @Test
    public void examPreparationPageOpensTheExamsPreparePage() {
        Application app = RuntimeEnvironment.getApplication();
        // custom_data should reach the config unchanged from the query string.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.hy.e-exam/exam_preparation?exam_id=e9&custom_data=from-course"));

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MeasurePrepareActivity.class.getName(), intent.getComponent().getClassName());
        PrepareConfig config = (PrepareConfig) intent.getSerializableExtra(MeasurePrepareActivity.PREPARE_CONFIG);
        assertEquals("e9", config.getExamId());
        assertEquals("from-course", config.getCustomData());
        // The module type extra is compared by its string form.
        assertEquals("EXAM_STANDARD", String.valueOf(intent.getSerializableExtra(MeasurePrepareActivity.MEASURE_MODULE_TYPE)));
    }
}
