/*
 * Robolectric tests for the SelectDblDate activity, which receives a start and end time as "stime"
 * and "etime" extras in "yyyy-MM-dd HH:mm" form. Each test opens the screen through open() and
 * clicks confirm or measures the wheels. It then reads the outcome from the activity's result
 * code, its result intent, the latest toast or the wheel views. The dates come from day(), so they
 * shift with the current date.
 */
package com.erp.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import nd.erp.android.control.wheel.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import standin.RestServer;

@RunWith(RobolectricTestRunner.class)
public class SelectDblDateTest {

    @BeforeClass
    public static void startServer() {
        // The server is started once for the class; no routes are put, because these tests only
        // read the activity's own result.
        RestServer.start();
    }

    /**
     * Returns today's date moved by offset days in the same yyyy-MM-dd form as the extras, so
     * day(1) is tomorrow's date.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * setup() runs the activity through its creation and resume steps, so its wheels and buttons
     * are laid out before the test touches them.
     */
    private static SelectDblDate open(String stime, String etime) {
        Intent intent = new Intent().putExtra("stime", stime).putExtra("etime", etime);
        return Robolectric.buildActivity(SelectDblDate.class, intent).setup().get();
    }

    /** The wheels start at the times handed in (a minute between steps at its step); confirming hands back the times the wheels show. */
    @Test
    public void theWheelsShowTheTimesHandedInAndConfirmReturnsTheWheelTimes() {
        // 09:30 sits on a minute step and comes back unchanged, while 18:07 lies between steps and
        // the end minute wheel shows 05, so 18:05 is returned.
        SelectDblDate activity = open(day(1) + " 09:30", day(1) + " 18:07");
        activity.findViewById(R.id.selectDate_btnConfirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(day(1) + " 09:30", shadowOf(activity).getResultIntent().getStringExtra("stime"));
        assertEquals(day(1) + " 18:05", shadowOf(activity).getResultIntent().getStringExtra("etime"));
        // No toast means no warning was raised for a valid range.
        assertNull(ShadowToast.getTextOfLatestToast());

        // With 18:00 as the end, moving the end hour wheel to item 20 yields 20:00, so item index
        // equals the hour.
        activity = open(day(1) + " 09:30", day(1) + " 18:00");
        ((WheelView) activity.findViewById(R.id.selectDate_ehour)).setCurrentItem(20);
        activity.findViewById(R.id.selectDate_btnConfirm).performClick();
        assertEquals(day(1) + " 20:00", shadowOf(activity).getResultIntent().getStringExtra("etime"));
    }

    /** A start after the end is warned about; no times go back and the screen stays open. */
    @Test
    public void aStartAfterTheEndIsWarnedAbout() {
        // The start is a day after the end, which must trigger the warning.
        SelectDblDate activity = open(day(2) + " 10:00", day(1) + " 10:00");
        activity.findViewById(R.id.selectDate_btnConfirm).performClick();
        assertEquals(activity.getString(R.string.erp_library_warn_time), ShadowToast.getTextOfLatestToast());
        // No result intent is set and the activity is not finishing, so the caller gets nothing
        // back.
        assertNull(shadowOf(activity).getResultIntent());
        assertFalse(activity.isFinishing());
    }

    /** A minute at either end of its wheel shows, and a wheel there keeps three items' height, so the end row stays in view. */
    @Test
    public void aMinuteAtEitherEndOfItsWheelLeavesBothRowsInView() {
        SelectDblDate activity = open(day(1) + " 09:02", day(1) + " 18:57");
        // Idling the main looper runs posted layout work so the wheels have real heights before
        // they are measured.
        shadowOf(Looper.getMainLooper()).idle();
        WheelView startHour = (WheelView) activity.findViewById(R.id.selectDate_shour);
        WheelView startMinute = (WheelView) activity.findViewById(R.id.selectDate_sminu);
        WheelView endMinute = (WheelView) activity.findViewById(R.id.selectDate_eminu);
        // A start minute of 02 is shown as "00" in the wheel's second child.
        assertEquals("00", ((TextView) startMinute.getChildAt(1)).getText().toString());
        assertTrue(startMinute.getChildAt(1).getHeight() > 0);
        // Both minute wheels must match the hour wheel's height, which is the three-item height
        // the test relies on.
        assertEquals(startHour.getHeight(), startMinute.getHeight());
        assertEquals(startHour.getHeight(), endMinute.getHeight());
        int[] at = new int[2];
        endMinute.getLocationInWindow(at);
        // The end minute wheel's bottom edge, in window coordinates, must lie within the decor
        // view, so its last row is not cut off.
        assertTrue(at[1] + endMinute.getHeight() <= activity.getWindow().getDecorView().getHeight());
    }
}
