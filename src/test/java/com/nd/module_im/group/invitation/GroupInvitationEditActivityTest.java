/*
 * Robolectric tests for a group's invitation card: the detail page that shows it and the editor
 * that changes it, run against RestServer. Before each test the server is cleared and an SMS
 * sign-in is done; after each test the account is forced out. group() seeds a group, the current
 * user's membership with role 2, that role's rights and a default card, then loads the group into
 * MyGroups. Tests reach the editor through the detail page's edit button and confirm through a
 * MaterialDialog. They check which roles see the button, what a save stores, that a failed upload
 * or read leaves things unchanged, and that a choice survives recreation.
 */
package com.nd.module_im.group.invitation;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nd.module_im.ImTestSupport;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.accountclient.UCManager;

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
import java.util.Collections;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.MyGroups;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupInvitationEditActivityTest {
    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void signIn() {
        RestServer.clear();
        ImTestSupport.smsSignIn();
    }

    @After
    public void signOut() {
        // The forced logout keeps one test's session out of the next.
        UCManager.getInstance().logoutForce();
    }

    /**
     * role is the JSON for role 2, the role given to the current user; the tests expect the edit
     * button only when it has allow_edit_invitation. MyGroups loads the group last, after the
     * server holds all of its entries.
     */
    private static void group(long gid, String role) throws Exception {
        String me = GroupCore.getCurrentUri();
        RestServer.put("/v0.2/groups/" + gid, "{\"gid\":" + gid + ",\"gname\":\"Readers\"}");
        RestServer.put("/v0.2/groups/" + gid + "/members/" + me, "{\"uri\":\"" + me + "\",\"role_id\":2}");
        RestServer.put("/v0.2/groups/" + gid + "/roles/2", role);
        RestServer.put("/v0.2/groups/" + gid + "/invitation", "{\"text\":\"Come along\",\"policy\":\"1\",\"days\":3}");
        MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(gid);
    }

    /** Opens the group's card page as the group settings do. */
    private static Activity startDetail(long gid) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // start gets the group id for both arguments; the intent it starts is built into the
        // detail activity.
        GroupInvitationDetailActivity.start(from, gid, gid);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GroupInvitationDetailActivity.class, started).setup().get();
    }

    private static Activity openDetail(long gid) throws InterruptedException {
        Activity detail = startDetail(gid);
        // Up to 500 polls, 10 ms apart, until the card text is not empty, meaning the card has
        // loaded; on timeout it returns anyway.
        for (int i = 0; i < 500 && "".equals(((android.widget.TextView) detail.findViewById(R.id.tvInvitationText))
                .getText().toString()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return detail;
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Waits until the latest toast equals text, then asserts it, so a missing or different
        // toast fails.
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static GroupInvitationEditActivity openEditor(Activity detail) {
        // The edit button must start the editor for a result; that intent builds the editor.
        detail.findViewById(R.id.btnEditInvitation).performClick();
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(GroupInvitationEditActivity.class, started).setup().get();
    }

    @Test
    public void anEditorRoleChangesTheCardsTextPictureDaysAndPolicy() throws Exception {
        group(51, "{\"role_id\":2,\"name\":\"Admin\",\"allow_edit_invitation\":true}");
        // Replaces the default card with one whose text holds an emotion code, and also seeds the
        // invitation/session endpoint.
        RestServer.put("/v0.2/groups/51/invitation", "{\"text\":\"Come along [sys:1001]\",\"policy\":\"1\",\"days\":3}");
        RestServer.put("/v0.2/groups/51/invitation/session", "{\"session\":\"s-51\",\"path\":\"/invitations/51\"}");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }

        Activity detail = openDetail(51);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnEditInvitation).getVisibility());
        GroupInvitationEditActivity editor = openEditor(detail);
        EditText message = (EditText) editor.findViewById(R.id.et_invitation_message);
        assertEquals("Come along [sys:1001]", message.getText().toString());
        // The card's emotion is drawn on the detail and in the editor; its code stays.
        android.widget.TextView text = (android.widget.TextView) detail.findViewById(R.id.tvInvitationText);
        // One ImageSpan on the detail and one in the editor, while the assert above shows the
        // editor text still holds the raw code.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class).length);
        assertEquals(1, message.getText().getSpans(0, message.length(), ImageSpan.class).length);
        assertEquals("3", ((android.widget.TextView) editor.findViewById(R.id.tv_days)).getText().toString());
        message.setText("Welcome, readers");
        // ib_plus raises the days from 3 to 4, and rb_unlimited picks the policy saved as 0, as
        // the stored card shows below.
        editor.findViewById(R.id.ib_plus).performClick();
        editor.findViewById(R.id.rb_unlimited).performClick();
        ((ViewGroup) editor.findViewById(R.id.picker_bar)).getChildAt(0).performClick();
        // The first child of the picker bar opens PhotoPickerActivity; its result carries the path
        // of the file written above.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PhotoPickerActivity.EXTRA_RESULT,
                new PhotoPickerResult(new ArrayList<>(Collections.singletonList(picture.getAbsolutePath())))));
        // The confirm menu item opens a MaterialDialog, and its positive button saves.
        shadowOf(editor).clickMenuItem(R.id.chat_menu_confirm);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // After the toast the stored card holds the new text, policy 0, 4 days and an image item,
        // and the editor is finishing.
        awaitToast("Invitation saved");
        String card = RestServer.get("/v0.2/groups/51/invitation");
        assertTrue(card, card.contains("\"text\":\"Welcome, readers\""));
        assertTrue(card, card.contains("\"policy\":\"0\""));
        assertTrue(card, card.contains("\"days\":4"));
        assertTrue(card, card.contains("\"type\":\"image\""));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aRoleThatMayNotEditTheCardSeesNoEditButton() throws Exception {
        group(52, "{\"role_id\":2,\"name\":\"Member\"}");

        Activity detail = openDetail(52);

        // Without allow_edit_invitation the card text still shows, but the edit button is gone.
        assertEquals("Come along", ((android.widget.TextView) detail.findViewById(R.id.tvInvitationText)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.btnEditInvitation).getVisibility());
    }

    @Test
    public void aPictureThatCanNotBeUploadedLeavesTheCardAsItWas() throws Exception {
        group(53, "{\"role_id\":2,\"name\":\"Admin\",\"allow_edit_invitation\":true}");
        // Unlike group 51, no invitation/session answer is seeded for this group.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lost.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1});
        }

        GroupInvitationEditActivity editor = openEditor(openDetail(53));
        ((ViewGroup) editor.findViewById(R.id.picker_bar)).getChildAt(0).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PhotoPickerActivity.EXTRA_RESULT,
                new PhotoPickerResult(new ArrayList<>(Collections.singletonList(picture.getAbsolutePath())))));
        shadowOf(editor).clickMenuItem(R.id.chat_menu_confirm);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // The save shows the server's failure text, the card keeps its default text and the editor
        // stays open.
        awaitToast("nothing at this path");
        assertTrue(RestServer.get("/v0.2/groups/53/invitation").contains("\"text\":\"Come along\""));
        assertTrue(!editor.isFinishing());
    }

    @Test
    public void aCardThatCanNotBeReadShowsTheFailureAndNoEditButton() throws Exception {
        group(54, "{\"role_id\":2,\"name\":\"Admin\",\"allow_edit_invitation\":true}");
        // Reading the card fails with 500; the detail shows the message from the error body and
        // hides the edit button, even though this role may edit.
        RestServer.refuse("/v0.2/groups/54/invitation", 500, "{\"code\":\"IM/INTERNAL\",\"message\":\"Try again later\"}");

        // startDetail instead of openDetail, since the card text never loads and openDetail would
        // wait out its full timeout.
        Activity detail = startDetail(54);

        awaitToast("Try again later");
        assertEquals(View.GONE, detail.findViewById(R.id.btnEditInvitation).getVisibility());
    }

    @Test
    public void aPolicyPickedBeforeTheEditorIsRecreatedIsTheOneSaved() throws Exception {
        group(55, "{\"role_id\":2,\"name\":\"Admin\",\"allow_edit_invitation\":true}");
        Activity detail = openDetail(55);
        detail.findViewById(R.id.btnEditInvitation).performClick();
        // The controller is kept so the editor can be recreated below.
        ActivityController<GroupInvitationEditActivity> editor = Robolectric.buildActivity(GroupInvitationEditActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup();
        editor.get().findViewById(R.id.rb_unlimited).performClick();

        // recreate destroys and rebuilds the editor; confirm goes to the rebuilt one through
        // editor.get(), and the policy picked before must still be saved as 0.
        editor.recreate();
        shadowOf(editor.get()).clickMenuItem(R.id.chat_menu_confirm);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        awaitToast("Invitation saved");
        assertTrue(RestServer.get("/v0.2/groups/55/invitation").contains("\"policy\":\"0\""));
    }
}
