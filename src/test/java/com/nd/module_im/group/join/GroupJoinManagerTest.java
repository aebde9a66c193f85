/*
 * Tests GroupJoinManager.joinGroup2 against the join policies stored in RestServer: a password
 * policy, a group with no policy entry, a paid policy, and an admin confirmation that the server
 * refuses. Each test signs in, builds a themed AppCompatActivity to host the dialogs, calls
 * joinGroup2 with a JoinView that records its callbacks, then drives the dialogs and pages that
 * follow. Dialogs and toasts are awaited with 10 ms polls that idle the main looper, at most 300
 * rounds.
 */
package com.nd.module_im.group.join;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

import com.nd.module_im.ImTestSupport;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.accountclient.UCManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupJoinManagerTest {
    /**
     * Callback names in call order, filled by view.
     */
    private final List<String> events = new ArrayList<>();
    private AppCompatActivity activity;

    /**
     * Records each callback as a string in events; isFinishAfterJoinSuccess answers false.
     */
    private final GroupJoinManager.JoinView view = new GroupJoinManager.JoinView() {
        public void onError(Throwable error) {
            events.add("error " + error);
        }

        public void pending() {
            events.add("pending");
        }

        public void clearPending() {
            events.add("clear");
        }

        public boolean isFinishAfterJoinSuccess() {
            return false;
        }
    };

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void signIn() {
        RestServer.clear();
        ImTestSupport.smsSignIn();
        // A fresh host activity per test, given the IM module theme after setup.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.im_chat_IMModuleTheme);
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    /**
     * Polls until ShadowDialog's latest dialog is no longer previous. Passing null waits for the
     * first dialog, and passing the last dialog waits for the next one. The result is cast to
     * MaterialDialog, so any other dialog class fails with a ClassCastException.
     */
    private MaterialDialog awaitDialog(Dialog previous) throws InterruptedException {
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == previous; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ShadowDialog.getLatestDialog() != previous);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private void awaitToast(String text) throws InterruptedException {
        // showedToast matches any toast shown so far with that text, not only the latest.
        for (int i = 0; i < 300 && !ShadowToast.showedToast(text); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(text, ShadowToast.showedToast(text));
    }

    /**
     * Of the two policies only password is selected. The first dialog explains the password rule,
     * and its positive button opens an input dialog. The text typed there is sent to the group's
     * requests with the user's id as uri, and then the pending-request toast shows.
     */
    @Test
    public void aPasswordGroupAsksForThePasswordAndSendsTheRequestToTheAdmins() throws Exception {
        RestServer.put("/v0.2/groups/7/join_policy", "{\"policies\":[{\"type\":\"allow_all\",\"selected\":false},"
                + "{\"type\":\"password\",\"selected\":true}]}");

        new GroupJoinManager().joinGroup2(activity, 7, null, view);
        MaterialDialog remind = awaitDialog(null);
        assertEquals("This group asks for a password to join.", remind.getContentView().getText().toString());
        remind.getActionButton(DialogAction.POSITIVE).performClick();
        // Waits for a dialog other than the reminder, which is the password input.
        MaterialDialog password = awaitDialog(remind);
        password.getInputEditText().setText("open sesame");
        password.getActionButton(DialogAction.POSITIVE).performClick();

        awaitToast("Your request waits for an admin of the group");
        String requests = RestServer.get("/v0.2/groups/7/requests");
        assertTrue(requests, requests.contains("\"message\":\"open sesame\""));
        assertTrue(requests, requests.contains("\"uri\":\"" + UCManager.getInstance().getCurrentUserId() + "\""));
    }

    /**
     * No join_policy entry is seeded for group 9. The join succeeds, the group is saved locally
     * with its name, and its conversation id is stored in the GroupConvInfoProvider key-value
     * store under the key "9".
     */
    @Test
    public void aGroupOpenToAllIsJoinedAndKeptLocallyAndServesItsConversation() throws Exception {
        RestServer.put("/v0.2/groups/9", "{\"gid\":9,\"gname\":\"Readers\",\"convid\":\"conv-9\"}");

        new GroupJoinManager().joinGroup2(activity, 9, null, view);

        awaitToast("You joined the group");
        assertEquals("Readers", _IMManager.instance.getMyGroups().getLocalGroupByGid(9).getGroupName());
        String info = com.nd.smartcan.appfactory.AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider("com.nd.sdp.im.group.GroupConvInfoProvider").getString("9");
        assertTrue(info, info.contains("\"conv_id\":\"conv-9\""));
    }

    /**
     * With the pay policy of amount 10 selected, confirming the reminder creates an order on the
     * group with channel CHANNEL_EMONEY. Since the order is not paid, group 8 is not saved
     * locally.
     */
    @Test
    public void payingToJoinMakesAnOrderButAnUnpaidOrderJoinsNothing() throws Exception {
        RestServer.put("/v0.2/groups/8", "{\"gid\":8,\"gname\":\"Paid club\",\"introduction\":\"members only\"}");
        RestServer.put("/v0.2/groups/8/join_policy", "{\"policies\":[{\"type\":\"pay\",\"selected\":true,\"amount\":10}]}");

        new GroupJoinManager().joinGroup2(activity, 8, null, view);
        MaterialDialog remind = awaitDialog(null);
        assertEquals("This group asks for a payment to join.", remind.getContentView().getText().toString());
        remind.getActionButton(DialogAction.POSITIVE).performClick();
        // Only sleeps, without idling the looper, until the orders path holds something.
        for (int i = 0; i < 300 && RestServer.get("/v0.2/groups/8/orders") == null; i++) {
            Thread.sleep(10);
        }

        String orders = RestServer.get("/v0.2/groups/8/orders");
        assertNotNull(orders);
        assertTrue(orders, orders.contains("\"channel\":\"CHANNEL_EMONEY\""));
        assertNull(_IMManager.instance.getMyGroups().getLocalGroupByGid(8));
    }

    /**
     * With admin_confirm selected, the reminder's positive button starts the verification request
     * page, and RestServer answers the request with 403. A body with a message makes that message
     * the toast. An empty body "{}" gives the string im_chat_join_request_failed instead.
     */
    @Test
    public void aJoinRequestTheServerRefusesShowsTheServersReasonElseTheGeneralText() throws Exception {
        RestServer.put("/v0.2/groups/6/join_policy", "{\"policies\":[{\"type\":\"admin_confirm\",\"selected\":true}]}");
        RestServer.refuse("/v0.2/groups/6/requests", 403, "{\"code\":\"IM/GROUP_CLOSED\",\"message\":\"Only staff may join\"}");

        new GroupJoinManager().joinGroup2(activity, 6, null, view);
        awaitDialog(null).getActionButton(DialogAction.POSITIVE).performClick();
        // The request page's Intent is taken from the host activity's shadow and built directly.
        android.content.Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        AppCompatActivity request = Robolectric.buildActivity(
                com.nd.module_im.group.verification.activity.GroupVerificationReqMsgVerifyActivity.class, started).setup().get();
        ((android.widget.EditText) request.findViewById(R.id.et_verification_input)).setText("Let me in");
        request.findViewById(R.id.btn_verification_send).performClick();
        awaitToast("Only staff may join");

        // The refusal is replaced with an empty JSON body, and the same request page sends again.
        RestServer.refuse("/v0.2/groups/6/requests", 403, "{}");
        request.findViewById(R.id.btn_verification_send).performClick();
        awaitToast(request.getString(R.string.im_chat_join_request_failed));
    }
}
