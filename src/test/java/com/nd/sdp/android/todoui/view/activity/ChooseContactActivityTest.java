/*
 * Exercises ChooseContactActivity, which picks remind users among a task's receivers. The first
 * test goes the full path from the new-task editor: receivers come back from the picker, the
 * remind switch opens the chooser, and unchecking one receiver narrows the remind names shown on
 * the editor. The second test starts the chooser directly with receivers and a preselected subset,
 * then toggles the check-all row. Row 0 of the list is always the check-all row, and rows 1 and
 * onward hold the receivers in the order given.
 */
package com.nd.sdp.android.todoui.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseContactActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void signIn() throws Exception {
        RestServer.clear();
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * Polls until the view shows the expected text, because nick names are loaded from the server
     * asynchronously; the caller asserts afterwards, so a timeout fails there.
     */
    private static void waitFor(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 150 && !text.equals(view.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void remindUsersAreChosenAmongTheReceiversByName() throws Exception {
        // User records for the two receivers, so the chooser and the editor can show nick names
        // instead of uids.
        RestServer.put("/v0.93/users/8101", "{\"user_id\":8101,\"nick_name\":\"Lily\"}");
        RestServer.put("/v0.93/users/8102", "{\"user_id\":8102,\"nick_name\":\"Tom\"}");
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.todolist/newtask"));
        // The intent the component started is replayed into a real activity instance, so the
        // editor runs its normal creation steps.
        TDLEditTaskActivity page = Robolectric.buildActivity(TDLEditTaskActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // the receiver picker answers with two users; they become the remind users too
        page.onActivityResult(4098, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("uids", new ArrayList<>(Arrays.asList("8101", "8102"))));
        ((SwitchCompat) page.findViewById(R.id.sc_remind)).setChecked(true);
        // With reminding on, tapping the remind-user row asks for a result from the chooser.
        page.findViewById(R.id.rl_remind_user).performClick();

        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ChooseContactActivity.class.getName(), request.intent.getComponent().getClassName());
        ChooseContactActivity chooser = Robolectric.buildActivity(ChooseContactActivity.class, request.intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) chooser.findViewById(R.id.rv_contacts);
        // Three rows: the check-all row and one row per receiver.
        assertEquals(3, list.getChildCount());
        // Both receivers start selected, so the check-all box is checked.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_check_all)).isChecked());
        TextView tom = (TextView) list.getChildAt(2).findViewById(R.id.name);
        waitFor(tom, "Tom");
        assertEquals("Tom", tom.getText().toString());

        // Tapping the second receiver's row deselects it, and the check-all box must follow.
        list.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(false, ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_check_all)).isChecked());
        chooser.findViewById(R.id.btn_done).performClick();
        assertTrue(chooser.isFinishing());
        ShadowActivity shadowChooser = shadowOf(chooser);
        // The chooser's result is fed back into the editor by hand, with the request code it was
        // started with.
        page.onActivityResult(request.requestCode, shadowChooser.getResultCode(), shadowChooser.getResultIntent());

        TextView names = (TextView) page.findViewById(R.id.tv_user_remind_names);
        waitFor(names, "Lily");
        // Only the first receiver's nick name remains in the remind names.
        assertEquals("Lily", names.getText().toString());
    }

    @Test
    public void theCheckAllRowChoosesEveryReceiverOrNone() throws Exception {
        // KEY_URIS preselects only 8112, so the first receiver row (8111) starts unchecked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseContactActivity.class)
                .putStringArrayListExtra(ChooseContactActivity.KEY_UIDS, new ArrayList<>(Arrays.asList("8111", "8112")))
                .putExtra(ChooseContactActivity.KEY_URIS, new ArrayList<>(Arrays.asList("8112")));
        ChooseContactActivity chooser = Robolectric.buildActivity(ChooseContactActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) chooser.findViewById(R.id.rv_contacts);
        CheckBox first = (CheckBox) list.getChildAt(1).findViewById(R.id.checkbox);
        assertEquals(false, first.isChecked());

        // While some receiver is unchecked, tapping the check-all row selects every receiver.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(2).findViewById(R.id.checkbox)).isChecked());

        // A second tap clears them all, so the result carries an empty list rather than no extra.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        chooser.findViewById(R.id.btn_done).performClick();
        assertEquals(new ArrayList<String>(), shadowOf(chooser).getResultIntent().getSerializableExtra(ChooseContactActivity.KEY_URIS));
    }
}
