/*
 * Drives the live-broadcast application form, reached through the app's page router, against
 * RestServer responses for products, org configuration and user profiles. open() routes to the
 * form and waits for its views. The main test fills the title, picks a duration from a list
 * dialog, confirms a begin time, chooses a session in SlotTimeSelActivity and submits. The last
 * entry RestServer holds for /v2/applies is then checked field by field. Other tests check that
 * the session picker remembers the choice and that an unlimited live count hides the session rows.
 * Each test logs in its own user, and signOut logs out after it.
 */
package com.nd.sdp.live.impl.mapply.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.impl.mapply.ui.ApplyFormActivity;
import com.nd.sdp.live.impl.mapply.ui.SlotTimeSelActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseApplyFromBodyFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // Shared by all tests: one product, which the form shows as its name and size,
        // HD(1280*720).
        RestServer.put("/v2/products", "{\"items\":[{\"pid\":3,\"name\":\"HD\",\"width\":1280,\"height\":720}]}");
    }

    @After
    public void signOut() throws Exception {
        // Ends the session so the next test's login starts from no signed-in user.
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * Runs up to 250 rounds of 20 ms sleep plus 20 ms of main-looper time, about five seconds of
     * each. Sleeping lets background requests finish, and idleFor runs what they posted to the
     * main thread. The last call reports failure if the condition never held.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.call());
    }

    private static ApplyFormActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // goPage only records the intent on the application; the test takes it back and builds the
        // activity itself.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.videolive/live_push_broadcast_apply"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        final ApplyFormActivity page = Robolectric.buildActivity(ApplyFormActivity.class, intent).setup().get();
        // The form's views appear after setup, so the page is returned only once the push-type
        // text view exists.
        waitFor(() -> page.findViewById(R.id.tv_push_type) != null);
        return page;
    }

    /** Opens the session picker from the form and picks its second session. */
    private static void chooseSecondSlot(ApplyFormActivity page) {
        page.findViewById(R.id.tv_slottime).performClick();
        Intent slotIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        SlotTimeSelActivity slots = Robolectric.buildActivity(SlotTimeSelActivity.class, slotIntent).setup().get();
        ListView options = (ListView) slots.findViewById(R.id.lv_options);
        // Position 1 is the second row. The picker's result intent is then handed to the form as
        // if the picker had finished with RESULT_OK.
        options.performItemClick(options, 1, 1);
        shadowOf(page).receiveResult(slotIntent, Activity.RESULT_OK, shadowOf(slots).getResultIntent());
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void filledFormIsSentToTheLiveService() throws Exception {
        // watch limit 300 in the org config fills the watch-limit field; live_limit 2 keeps the
        // session row shown, unlike -1 in the last test.
        RestServer.put("/v2/org_config", "{\"product_type\":1,\"live_limit\":2,\"live_watch_limit\":300}");
        NdUc.getIAuthenticationManager().login("anchor2", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUserId();
        // With a nick name present, the form shows Ray rather than the real name as both proposer
        // and host.
        RestServer.put("/org/users/" + uid, "{\"user_id\":" + uid + ",\"nick_name\":\"Ray\",\"real_name\":\"Ray Chen\"}");

        final ApplyFormActivity page = open();
        waitFor(() -> text(page, R.id.tv_push_type).equals("HD(1280*720)") && text(page, R.id.tv_proposer).equals("Ray"));
        assertEquals("300", text(page, R.id.et_watchlimit));
        assertEquals("Ray", text(page, R.id.tv_host));
        ((EditText) page.findViewById(R.id.et_title)).setText("Morning class");

        Fragment form = page.getSupportFragmentManager().findFragmentByTag("apply_form");
        page.findViewById(R.id.tv_during).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntervalScrollDialogFragment during = (IntervalScrollDialogFragment) form.getChildFragmentManager()
                .findFragmentByTag("IntervalScrollDialogFragment");
        ListView hours = ((AlertDialog) during.getDialog()).getListView();
        // Third row of the duration list: it displays as 1.5 hours and is submitted as a duration
        // of 90.
        hours.performItemClick(hours, 2, 2);
        assertEquals("1.5 hours", text(page, R.id.tv_during));

        page.findViewById(R.id.tv_begin_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.DialogFragment picker = (android.support.v4.app.DialogFragment) form.getChildFragmentManager()
                .findFragmentByTag("TimePickerDialogFragment");
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the picker's default time is enough; the test only needs some begin-date text
        // to appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(page, R.id.tv_begin_date).length() > 0);

        chooseSecondSlot(page);
        // The second session shows as Morning and is submitted as slot_time 1.
        assertEquals("Morning", text(page, R.id.tv_slottime));

        page.findViewById(R.id.btn_apply_submit).performClick();
        // Submission completes asynchronously; the form shows the submitted toast and finishes
        // once the reply has come back.
        waitFor(() -> page.isFinishing());
        assertEquals(page.getString(R.string.ndl_apply_form_submitted), ShadowToast.getTextOfLatestToast());
        JSONArray applies = new JSONArray(RestServer.get("/v2/applies"));
        // The last element is this test's application, since earlier runs may have left entries at
        // the same path.
        JSONObject apply = applies.getJSONObject(applies.length() - 1);
        assertEquals("Morning class", apply.getString("name"));
        assertEquals(String.valueOf(uid), apply.getString("owner_id"));
        assertEquals(90, apply.getLong("duration"));
        assertEquals(3, apply.getLong("anchor_type"));
        assertEquals(1, apply.getLong("slot_time"));
        assertEquals(300, apply.getLong("watch_limit"));
        assertNotNull(apply.getString("begin_time"));
    }

    @Test
    public void sessionPickerShowsTheChosenSessionChecked() throws Exception {
        RestServer.put("/v2/org_config", "{\"product_type\":1,\"live_limit\":2}");
        NdUc.getIAuthenticationManager().login("anchor4", "secret", null, null);
        ApplyFormActivity page = open();
        chooseSecondSlot(page);

        page.findViewById(R.id.tv_slottime).performClick();
        SlotTimeSelActivity slots = Robolectric.buildActivity(SlotTimeSelActivity.class, shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        // Reopening the picker must carry the earlier choice, so position 1 is shown checked.
        assertEquals(1, ((ListView) slots.findViewById(R.id.lv_options)).getCheckedItemPosition());
    }

    @Test
    public void unlimitedLiveCountHidesTheSessionRow() throws Exception {
        // live_limit -1 means no limit, and the session row, its tip and the regional options must
        // then all be gone.
        RestServer.put("/v2/org_config", "{\"product_type\":1,\"live_limit\":-1}");
        NdUc.getIAuthenticationManager().login("anchor3", "secret", null, null);
        ApplyFormActivity page = open();
        assertEquals(View.GONE, page.findViewById(R.id.ll_slottime).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_slottime_tip).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_regional_options).getVisibility());
    }
}
