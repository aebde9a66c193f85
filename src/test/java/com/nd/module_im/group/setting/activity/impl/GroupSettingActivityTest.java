package com.nd.module_im.group.setting.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.module_im.ImTestSupport;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.search_v2.activity.CheckContactActivity;
import com.nd.sdp.android.proxylayer.uploadProxy.DefaultUploadFile;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.sdp.android.proxylayer.uploadProxy.UploadProxyFactory;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.core.im.messageImpl.TextMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.MyGroups;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupSettingActivityTest {
    @BeforeClass
    public static void startServer() {
        // Started once for the whole class. Per-test state is reset by clear in signIn, not by
        // restarting the server.
        RestServer.start();
    }

    @Before
    public void signIn() {
        // Cleared before the sign-in, so paths put by earlier tests no longer answer in this one.
        RestServer.clear();
        ImTestSupport.smsSignIn();
    }

    @After
    public void signOut() {
        // Ends the session, so the next test's signIn starts from a signed-out state.
        UCManager.getInstance().logoutForce();
    }

    /** A group kept locally, with the user as a member of this role. */
    private static void group(long gid, String detail, String role) throws Exception {
        // The member path is keyed by the current user's uri, so this helper depends on the
        // sign-in done in signIn having run first.
        String me = GroupCore.getCurrentUri();
        RestServer.put("/v0.2/groups/" + gid, detail);
        // The member record always carries role_id 2, which matches the role path put on the next
        // line. The role JSON passed in therefore decides every permission the page sees.
        RestServer.put("/v0.2/groups/" + gid + "/members/" + me, "{\"uri\":\"" + me + "\",\"role_id\":2}");
        RestServer.put("/v0.2/groups/" + gid + "/roles/2", role);
        // Loads the group through the SDK and saves it locally.
        // aGroupThatIsNotKeptLocallyOpensNoSettings shows that a gid never saved this way gets no
        // settings page.
        MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(gid);
    }

    /** Opens the group's page through the IM component and waits for its rows. */
    private static Activity openGroupPage(String uri) throws InterruptedException {
        // goPage needs a starting activity, so a bare one is built only to launch from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, uri);
        // Robolectric records started activities instead of launching them. The routed intent is
        // read from the application's shadow and built by hand on the next line.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        // The class is taken from the intent's component, so one helper serves the normal,
        // department, recommend and burn screens that the tests tell apart with instanceof.
        Activity settings = Robolectric.buildActivity(activityClass(started), started).setup().get();
        ViewGroup blocks = (ViewGroup) settings.findViewById(R.id.llSettingBlocks);
        // Polls up to 500 rounds of 10 ms, about 5 s, and idles the main looper each round so
        // results posted by asynchronous work get run. It stops as soon as llSettingBlocks has a
        // child. If that never happens the activity is still returned, and a later row lookup then
        // fails with the label list.
        for (int i = 0; i < 500 && blocks.getChildCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return settings;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A missing class becomes an AssertionError, so a bad route fails the test without a
            // checked exception on every caller.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<TextView> rows(Activity settings) {
        List<TextView> labels = new ArrayList<>();
        // The result is in view-tree order, which the adjacency checks on labels rely on.
        collect(settings.findViewById(R.id.llSettingBlocks), labels);
        return labels;
    }

    private static void collect(View view, List<TextView> labels) {
        // A tvLabel view is taken and not searched further. Any other ViewGroup is walked child by
        // child, depth first.
        if (view.getId() == R.id.tvLabel) {
            labels.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), labels);
            }
        }
    }

    private static String labels(Activity settings) {
        StringBuilder text = new StringBuilder();
        for (TextView label : rows(settings)) {
            // Each label is followed by '|'. For rows "Group name" and "Add members" the text is
            // "Group name|Add members|", so contains("Add members|Transfer group|") proves the two
            // rows sit next to each other in that order.
            text.append(label.getText()).append('|');
        }
        return text.toString();
    }

    private static TextView row(Activity settings, String label) {
        for (TextView row : rows(settings)) {
            // Needs an exact text match and returns the first such label. On failure the message
            // lists every label the page rendered.
            if (label.equals(row.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + label + " in " + labels(settings));
    }

    @Test
    public void theOwnerOpensANormalGroupsSettingsAndRenamesTheGroup() throws Exception {
        // Tag 0 with an owner role that may edit info. The normal screen is expected, with
        // owner-only rows and no Leave row.
        group(41, "{\"gid\":41,\"gname\":\"Team\",\"tag\":0,\"invite_policy\":0,\"member_num\":1}",
                "{\"role_id\":2,\"name\":\"Owner\",\"is_owner\":true,\"allow_edit_info\":true}");

        Activity settings = openGroupPage("cmp://com.nd.social.im/group_detail?gid=41");

        assertTrue(settings instanceof GroupSettingNormalActivity);
        String labels = labels(settings);
        assertTrue(labels, labels.contains("Add members|Transfer group|"));
        assertTrue(labels, labels.contains("Dismiss group|"));
        assertFalse(labels, labels.contains("Leave group"));
        ((View) row(settings, "Group name").getParent()).performClick();
        // The click on the name row's parent is expected to show a MaterialDialog with a text
        // input. The cast fails if any other kind of dialog is the latest one.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Dream team");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Waits for the "Saved" toast in particular, since another toast may already be the latest
        // one.
        for (int i = 0; i < 500 && !"Saved".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // Checks that the rename reached the server: the group body stored there now carries the
        // new gname.
        assertTrue(RestServer.get("/v0.2/groups/41"), RestServer.get("/v0.2/groups/41").contains("\"gname\":\"Dream team\""));
    }

    @Test
    public void aMemberWhoMayNotInviteGetsNoAddRowWhenOnlyRolesMayInvite() throws Exception {
        // invite_policy 1 with a plain role that grants no invite right. Add members is expected
        // to be hidden. With no is_owner flag, Transfer is hidden and Leave is shown.
        group(42, "{\"gid\":42,\"gname\":\"Club\",\"tag\":0,\"invite_policy\":1,\"member_num\":3}",
                "{\"role_id\":2,\"name\":\"Member\"}");

        String labels = labels(openGroupPage("cmp://com.nd.social.im/group_detail?gid=42"));

        assertFalse(labels, labels.contains("Add members"));
        assertFalse(labels, labels.contains("Transfer group"));
        assertTrue(labels, labels.contains("Leave group|"));
    }

    @Test
    public void aDepartmentGroupOpensItsOwnScreenWithTheNameReadOnly() throws Exception {
        // Tag 1 opens the department screen even though the role is an owner allowed to edit info.
        group(43, "{\"gid\":43,\"gname\":\"Sales\",\"tag\":1,\"invite_policy\":0,\"member_num\":2}",
                "{\"role_id\":2,\"name\":\"Owner\",\"is_owner\":true,\"allow_edit_info\":true}");

        Activity settings = openGroupPage("cmp://com.nd.social.im/group_detail?gid=43");

        assertTrue(settings instanceof GroupSettingDepartmentActivity);
        ((View) row(settings, "Group name").getParent()).performClick();
        // No dialog after the click means the name stays read-only on this screen despite
        // allow_edit_info.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(labels(settings), labels(settings).contains("Dismiss group"));
    }

    @Test
    public void aRecommendedGroupOffersNoPoliciesAndABurnChatOpensTheBurnScreen() throws Exception {
        // The owner may also set the request policy. The missing Join policy row on the
        // recommended screen therefore comes from tag 2, not from a lack of permission.
        String owner = "{\"role_id\":2,\"name\":\"Owner\",\"is_owner\":true,\"allow_edit_info\":true,"
                + "\"allow_set_request_policy\":true}";
        group(44, "{\"gid\":44,\"gname\":\"Picked for you\",\"tag\":2,\"invite_policy\":0,\"member_num\":9}", owner);
        group(45, "{\"gid\":45,\"gname\":\"Secrets\",\"tag\":0,\"invite_policy\":0,\"member_num\":2}", owner);

        Activity recommended = openGroupPage("cmp://com.nd.social.im/group_detail?gid=44");
        // burn=true in the query picks the burn screen for an ordinary tag-0 group.
        Activity burn = openGroupPage("cmp://com.nd.social.im/group_detail?gid=45&burn=true");

        assertTrue(recommended instanceof GroupSettingRecommendActivity);
        assertFalse(labels(recommended), labels(recommended).contains("Join policy"));
        assertFalse(labels(recommended), labels(recommended).contains("Dismiss group"));
        assertTrue(burn instanceof GroupSettingBurnMsgActivity);
        // The Join policy label must be followed directly by the label "Only admins may invite"
        // when invite_policy is 0.
        assertTrue(labels(burn), labels(burn).contains("Join policy|Only admins may invite|"));
        assertFalse(labels(burn), labels(burn).contains("Group avatar"));
    }

    @Test
    public void theMembersRowFetchesTheAvatarOfEachMemberShown() throws Exception {
        group(50, "{\"gid\":50,\"gname\":\"Singers\",\"tag\":0,\"invite_policy\":0,\"member_num\":2}",
                "{\"role_id\":2,\"name\":\"Member\"}");
        // A member list with a single member, 5050. The members row is expected to request that
        // member's avatar.
        RestServer.put("/v0.2/groups/50/member_list", "{\"items\":[{\"uri\":\"5050\",\"role_id\":2}]}");

        openGroupPage("cmp://com.nd.social.im/group_detail?gid=50");
        // lastQuery stays null until a request hits the avatar path, so the loop waits for the
        // first such request, up to about 5 s.
        for (int i = 0; i < 500 && RestServer.lastQuery("/v0.1/avatar/5050/5050.jpg") == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        // The avatar is requested with the query exactly "size=80".
        assertEquals("size=80", RestServer.lastQuery("/v0.1/avatar/5050/5050.jpg"));
    }

    @Test
    public void aGroupThatIsNotKeptLocallyOpensNoSettings() {
        // No gid 404 is seeded or saved locally before routing.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        AppFactory.instance().goPage(from, "cmp://com.nd.social.im/group_detail?gid=404");

        // Checked straight after goPage with no polling, so the lookup fails and the toast is
        // shown within the call.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("The group was not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addMembersInvitesTheUsersPickedInTheContactPicker() throws Exception {
        // A department group whose owner role lacks allow_edit_info still offers Add members.
        group(46, "{\"gid\":46,\"gname\":\"Crew\",\"tag\":1,\"invite_policy\":0,\"member_num\":1}",
                "{\"role_id\":2,\"name\":\"Owner\",\"is_owner\":true}");
        Activity settings = openGroupPage("cmp://com.nd.social.im/group_detail?gid=46");

        ((View) row(settings, "Add members").getParent()).performClick();
        // The settings page starts the contact picker for a result. The picker is built by hand
        // from that intent.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(CheckContactActivity.class, pick).setup().get();
        ((EditText) picker.findViewById(R.id.etAccount)).setText("5002");
        // btnAdd adds the account typed into etAccount. btnDone then sets the picker's result and
        // finishes it.
        picker.findViewById(R.id.btnAdd).performClick();
        picker.findViewById(R.id.btnDone).performClick();
        // receiveResult pairs the result with the earlier startActivityForResult through the same
        // intent, and passes the picker's code and data to the settings page.
        shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        for (int i = 0; i < 500 && !"Invitation sent".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Invitation sent", ShadowToast.getTextOfLatestToast());
        // The invitees stored on the server for group 46 must include the picked account.
        assertTrue(RestServer.get("/v0.2/groups/46/invitees"), RestServer.get("/v0.2/groups/46/invitees").contains("5002"));
    }

    @Test
    public void theOpenGroupChatRowOpensTheGroupsConversation() throws Exception {
        // convid links this group to conversation grp-47, which the Open group chat row opens.
        group(47, "{\"gid\":47,\"gname\":\"Readers\",\"convid\":\"grp-47\",\"tag\":0,\"invite_policy\":0,\"member_num\":2}",
                "{\"role_id\":2,\"name\":\"Member\"}");
        TextMessageImpl welcome = new TextMessageImpl("welcome");
        welcome.setSender("alice");
        welcome.setConversationId("grp-47");
        // Received before the page opens, so conversation grp-47 already holds one message when
        // the chat is shown.
        _IMManager.instance.onMessageReceived(welcome);
        Activity settings = openGroupPage("cmp://com.nd.social.im/group_detail?gid=47");

        ((View) row(settings, "Open group chat").getParent()).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, started).setup();
        // Rows and title are read while the chat is still alive. They are checked only after
        // teardown.
        int rows = ((RecyclerView) chat.get().findViewById(R.id.rv_chat_messages)).getAdapter().getItemCount();
        CharSequence title = ((Toolbar) chat.get().findViewById(R.id.toolbar)).getTitle();
        chat.pause().stop().destroy();
        // This class's After only logs out, so the conversation is cleared here to keep it out of
        // later tests.
        _IMManager.instance.clear();

        assertEquals("grp-47", chat.get().getConversationId());
        // One adapter item, the welcome message received above.
        assertEquals(1, rows);
        assertEquals("Readers", String.valueOf(title));
    }

    @Test
    public void theAddShortcutRowPutsALauncherShortcutThatOpensTheGroupsChat() throws Exception {
        group(48, "{\"gid\":48,\"gname\":\"Walkers\",\"convid\":\"grp-48\",\"tag\":0,\"invite_policy\":0,\"member_num\":2}",
                "{\"role_id\":2,\"name\":\"Member\"}");
        Activity settings = openGroupPage("cmp://com.nd.social.im/group_detail?gid=48");

        ((View) row(settings, "Add shortcut").getParent()).performClick();
        // The newest broadcast is taken to be the shortcut one sent by the row click.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent shortcut = sent.get(sent.size() - 1);
        Intent open = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // Resolves the shortcut's inner intent against the manifest. The launcher can start it
        // only if ChatActivity is exported.
        ResolveInfo target = settings.getPackageManager().resolveActivity(open, 0);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, open).setup();
        chat.pause().stop().destroy();

        assertEquals("Walkers", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals(ChatActivity.class.getName(), target.activityInfo.name);
        assertTrue(target.activityInfo.exported);
        assertEquals("grp-48", chat.get().getConversationId());
    }

    @Test
    public void aGroupAvatarUploadThatFailsAfterItsFirstProgressIsToldAsAFailure() throws Exception {
        group(49, "{\"gid\":49,\"gname\":\"Painters\",\"tag\":0,\"invite_policy\":0,\"member_num\":1}",
                "{\"role_id\":2,\"name\":\"Owner\",\"is_owner\":true,\"allow_edit_info\":true}");
        // Answers the avatar session request with the session and path that the upload expects.
        RestServer.put("/v0.2/groups/49/sessions/avatar", "{\"session\":\"s49\",\"path\":\"/im_group_file/49\"}");
        // A CopyOnWriteArrayList is used because upload may run on another thread while the
        // polling loop below reads the list.
        final List<Runnable> failures = new CopyOnWriteArrayList<>();
        // The proxy under "GROUP_AVATAR" reports start and progress 1 of 2 at once, but stores the
        // failure instead of raising it. The test can then raise the failure only after the
        // progress has been handled.
        UploadProxyFactory.registerProxy("GROUP_AVATAR", new IUploadProxy() {
            @Override
            public void upload(Context context, final DefaultUploadFile file, final IUploadCallback callback) {
                callback.onStart(file);
                callback.onProgress(file, 1, 2);
                failures.add(() -> callback.onFail(file, new Exception("the upload broke off")));
            }
        });
        // A real 4x4 PNG, so the crop result points at a readable image file.
        File avatar = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity settings = openGroupPage("cmp://com.nd.social.im/group_detail?gid=49");

        ((View) row(settings, "Group avatar").getParent()).performClick();
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        // Stands in for the crop screen by returning RESULT_OK with the crop_image_path extra that
        // the settings page reads.
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("crop_image_path", avatar.getAbsolutePath()));
        // Waits until the proxy has been called, which is when the failure callback gets queued.
        for (int i = 0; i < 500 && failures.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // One more idle runs anything the start and progress callbacks posted to the main looper,
        // so the failure arrives after them.
        ShadowLooper.idleMainLooper();
        failures.get(0).run();
        // Waits for any toast at all. Before this point none has been shown in this test.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("Could not change the group avatar", ShadowToast.getTextOfLatestToast());
        // The progress dialog opened for the upload must be closed again once the failure is
        // reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
