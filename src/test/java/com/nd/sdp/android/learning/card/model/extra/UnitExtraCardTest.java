/*
 * Checks how learning-unit extras become template card models. A course extra given as JSON text
 * becomes a TempB card with title, user count, study hours and click command. An exam extra
 * becomes a TempC card whose status and time line depend on the unit's status. Status 1 shows "In
 * progress" with the end time, status 0 shows the begin time, and other values give no status.
 * Expected times are built with local() so they match the JVM's default zone.
 */
package com.nd.sdp.android.learning.card.model.extra;

import org.junit.BeforeClass;
import standin.RestServer;
import android.content.Context;

import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.view.template.view.TempBViewBuilder;
import com.nd.sdp.android.view.template.vm.TempBModel;
import com.nd.sdp.android.view.template.vm.TempCModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UnitExtraCardTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }


    /**
     * The application context used to build the cards.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Parses a timestamp with a numeric offset and formats it as "yyyy-MM-dd HH:mm" in the JVM
     * default zone. For example, 08:00 at +0000 shows as 10:00 when the default zone is two hours
     * ahead.
     */
    private static String local(String utc) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(utc));
        } catch (java.text.ParseException e) {
            // The inputs are constants, so the checked parse failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void courseExtraTextBecomesACourseCard() {
        // The extra arrives as JSON text with period 45, user_count 1200 and required true.
        LearningUnit unit = new LearningUnit.Builder<CourseUnitExtra>().setTitle("Early reading")
                .addExtra("{\"period\":\"45\",\"user_count\":\"1200\",\"required\":true}")
                .addCmd("cmp://course/1").createLearningUnit();
        CourseUnitExtra extra = CourseUnitExtra.bind(unit);
        TempBModel card = (TempBModel) extra.genViewModel(context, unit);
        assertEquals(TempBViewBuilder.VIEW_TYPE_TEMP_B, extra.genViewType());
        assertEquals("Early reading", card.getTitle());
        // The card adds units to the raw numbers: "1200 people" and "45 study hours".
        assertEquals("1200 people", card.getUserCount());
        assertEquals("45 study hours", card.getHour());
        assertEquals("cmp://course/1", card.getItemClickCmd());
    }

    @Test
    public void examCardShowsTheStateAndTheTimeThatGoesWithIt() {
        ExamUnitExtra.ExtraData data = new ExamUnitExtra.ExtraData();
        // These times carry milliseconds, while the strings given to local() do not. Both denote
        // the same instants.
        data.setBeginTime("2026-12-01T08:00:00.000+0000");
        data.setEndTime("2026-12-02T09:30:00.000+0000");
        // An empty user count leaves the card's user count null.
        data.setUserCount("");
        ExamUnitExtra extra = new ExamUnitExtra(data);

        // The same extra is reused with different unit statuses. Only the status changes the card.
        LearningUnit running = new LearningUnit.Builder<ExamUnitExtra>().setStatus(1).setExtraData(extra).createLearningUnit();
        TempCModel card = (TempCModel) extra.genViewModel(context, running);
        assertEquals("In progress", card.getStatus().toString());
        assertEquals("Ends " + local("2026-12-02T09:30:00+0000"), card.getEndTime());
        assertNull(card.getUserCount());

        LearningUnit waiting = new LearningUnit.Builder<ExamUnitExtra>().setStatus(0).setExtraData(extra).createLearningUnit();
        assertEquals("Begins " + local("2026-12-01T08:00:00+0000"), ((TempCModel) extra.genViewModel(context, waiting)).getEndTime());

        // Status 7 is neither 0 nor 1, and the card gets no status.
        LearningUnit unknown = new LearningUnit.Builder<ExamUnitExtra>().setStatus(7).setExtraData(extra).createLearningUnit();
        assertNull(((TempCModel) extra.genViewModel(context, unknown)).getStatus());
    }
}
