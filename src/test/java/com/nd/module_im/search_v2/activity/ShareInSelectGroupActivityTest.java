/*
 * Robolectric tests of sharing from other apps into IM through ShareInSelectGroupActivity. A
 * shared text opens the group picker, SelGroupsActivity, and is sent into the group picked there.
 * A shared file stream opens the contact picker and is uploaded and sent to the picked user. Other
 * tests cover sharing before login, a file share without storage permission, and the limits that
 * the group and contact entries pass to their pickers. After each test the session ends,
 * conversations are cleared and the GroupSelectAction singleton is reset so its state does not
 * reach the next test.
 */
package com.nd.module_im.search_v2.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.module_im.ImTestSupport;
import com.nd.app.preschool.training.R;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.smartcan.accountclient.UCManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareInSelectGroupActivityTest {
    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
        _IMManager.instance.clear();
        // A reset of the singleton in common.singleton. The unqualified GroupSelectAction used
        // further down is the class in this package, not this one.
        com.nd.module_im.common.singleton.GroupSelectAction.getInstance().reset();
    }

    private static void signIn() {
        ImTestSupport.smsSignIn();
    }

    private static Intent nextStarted() {
        // Each call takes the next started intent off the application's queue, so a second call
        // returns the one after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Polls up to 500 rounds of 10 ms, about 5 s, for this exact toast text, then asserts it.
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Picks the group of this name in the group picker that was started. */
    private static void pickGroup(Intent picker, String name) {
        // Checks that the intent really targets the group picker before building it.
        assertEquals(SelGroupsActivity.class.getName(), picker.getComponent().getClassName());
        Activity groups = Robolectric.buildActivity(SelGroupsActivity.class, picker).setup().get();
        ListView list = (ListView) groups.findViewById(R.id.lvGroups);
        for (int i = 0; i < list.getCount(); i++) {
            // Adapter items are compared with the name by equals. The first match is clicked, and
            // a missing name fails the test.
            if (name.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no group " + name);
    }

    @Test
    public void aTextSharedFromAnotherAppGoesIntoTheGroupPicked() throws Exception {
        RestServer.clear();
        // Reset before sign-in so no state left in the singleton affects this share.
        com.nd.module_im.common.singleton.GroupSelectAction.getInstance().reset();
        signIn();
        RestServer.put("/v0.2/groups/61", "{\"gid\":61,\"gname\":\"Share club\",\"convid\":\"conv-61\"}");
        MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(61);

        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "See this");
        Activity activity = Robolectric.buildActivity(ShareInSelectGroupActivity.class, share).setup().get();
        // The share activity finishes right after starting the picker. The send happens from the
        // picker's item click.
        assertTrue(activity.isFinishing());
        pickGroup(nextStarted(), "Share club");

        // Checked right after the click with no polling, so the send and its toast happen within
        // the click.
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
        ITextMessage sent = (ITextMessage) _IMManager.instance.getConversation("conv-61").getLastMessage();
        assertEquals("See this", sent.getText());
        assertTrue(sent.isFromSelf());
    }

    @Test
    public void aTextSharedGoesIntoTheGroupPickedAfterThePickerWasTurned() throws Exception {
        RestServer.clear();
        com.nd.module_im.common.singleton.GroupSelectAction.getInstance().reset();
        signIn();
        RestServer.put("/v0.2/groups/62", "{\"gid\":62,\"gname\":\"Turn club\",\"convid\":\"conv-62\"}");
        MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(62);

        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Turned");
        Robolectric.buildActivity(ShareInSelectGroupActivity.class, share).setup();
        // recreate rebuilds the picker before the pick, as on a turn of the screen. The pick must
        // still send the shared text.
        Activity groups = Robolectric.buildActivity(SelGroupsActivity.class, nextStarted()).setup().recreate().get();
        ListView list = (ListView) groups.findViewById(R.id.lvGroups);
        for (int i = 0; i < list.getCount(); i++) {
            // Unlike pickGroup, this clicks every matching row and does not stop at the first.
            if ("Turn club".equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
            }
        }

        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
        ITextMessage sent = (ITextMessage) _IMManager.instance.getConversation("conv-62").getLastMessage();
        assertEquals("Turned", sent.getText());
    }

    @Test
    public void aShareBeforeLoginAsksToLogInAndOpensThePickerAfterwards() throws Exception {
        RestServer.clear();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Later");

        // Not signed in here, so the first intent started must be something other than the group
        // picker.
        Robolectric.buildActivity(ShareInSelectGroupActivity.class, share).setup();
        Intent login = nextStarted();
        assertTrue(String.valueOf(login), login != null && !login.getComponent().getClassName().equals(
                SelGroupsActivity.class.getName()));
        signIn();
        // After sign-in, a share activity with an empty intent must still open the group picker.
        Robolectric.buildActivity(ShareInSelectGroupActivity.class, new Intent()).setup();

        assertEquals(SelGroupsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aFileSharedFromAnotherAppIsSentToTheUsersNamed() throws Exception {
        RestServer.clear();
        signIn();
        // Grants storage permission. aFileShareWithoutTheStoragePermissionSaysSoAndCloses covers
        // the refusal.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // "chapter one" is 11 bytes in UTF-8, which the file size is checked against below.
            out.write("chapter one".getBytes("UTF-8"));
        }

        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        Activity sharing = Robolectric.buildActivity(ShareInSelectGroupActivity.class, share).setup().get();
        // peek leaves the intent in place, so the loop only waits until the contact picker has
        // been started. The get on the next line then takes it.
        for (int i = 0; i < 500 && shadowOf(sharing).peekNextStartedActivityForResult() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Intent pick = shadowOf(sharing).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(CheckContactActivity.class, pick).setup().get();
        ((EditText) picker.findViewById(R.id.etAccount)).setText("5001");
        picker.findViewById(R.id.btnAdd).performClick();
        picker.findViewById(R.id.btnDone).performClick();
        shadowOf(sharing).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        awaitToast("Shared");
        // A conversation with one user is keyed by that user's id, here 5001.
        IFileMessage sent = (IFileMessage) _IMManager.instance.getConversation("5001").getLastMessage();
        assertEquals("notes.txt", sent.getFile().getName());
        assertEquals(11, sent.getFile().getFilesize());
        // The upload must target the conversation file path for user 5001 and the file's name.
        assertTrue(RestServer.get("/v0.1/upload"), RestServer.get("/v0.1/upload").contains("/im_conversation_file/5001/notes.txt"));
    }

    @Test
    public void aFileShareWithoutTheStoragePermissionSaysSoAndCloses() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        // No permission is granted and no file is written before the share starts.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

        Activity sharing = Robolectric.buildActivity(ShareInSelectGroupActivity.class, share).setup().get();

        assertEquals("No permission", ShadowToast.getTextOfLatestToast());
        // Without the permission the activity shows a toast and finishes at once.
        assertTrue(sharing.isFinishing());
    }

    @Test
    public void theGroupEntryOffersWhatTheUsersLeaveOfTheLimitAndHidesPickedGroups() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.ArrayList<com.nd.module_im.search_v2.pojo.SearchResult> selected = new java.util.ArrayList<>();
        selected.add(new com.nd.module_im.search_v2.pojo.UserSearchResult("1"));
        selected.add(new com.nd.module_im.search_v2.pojo.GroupSearchResult("9"));

        new GroupSelectAction().onClick(new SingleLimitChecker(3), selected, new View(activity));

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Limit 3 minus the one user already picked leaves 2. The picked group 9 is passed as
        // excluded so the picker hides it.
        assertEquals(2, picker.getIntExtra("limit", -1));
        assertEquals(java.util.Arrays.asList("9"), picker.getStringArrayListExtra("excluded"));
    }

    @Test
    public void theContactEntryRefusesAUserBeyondTheLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.ArrayList<com.nd.module_im.search_v2.pojo.SearchResult> selected = new java.util.ArrayList<>();
        selected.add(new com.nd.module_im.search_v2.pojo.UserSearchResult("1"));

        // The contact entry, with a single limit of 2 and user 1 already picked, starts the
        // contact picker.
        new ContactSelectAction().onClick(new SingleLimitChecker(2), selected, new View(activity));
        Intent pickerIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(CheckContactActivity.class, pickerIntent).setup().get();
        ((android.widget.EditText) picker.findViewById(R.id.etAccount)).setText("2");
        picker.findViewById(R.id.btnAdd).performClick();
        ((android.widget.EditText) picker.findViewById(R.id.etAccount)).setText("3");
        picker.findViewById(R.id.btnAdd).performClick();
        picker.findViewById(R.id.btnDone).performClick();

        // Adding 3 is refused: user 1 and user 2 already fill the limit of 2.
        assertEquals("You can select at most 2", ShadowToast.getTextOfLatestToast());
        // The result lists the user picked before together with the new pick, and leaves out the
        // refused 3.
        assertEquals(java.util.Arrays.asList("1", "2"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(CheckContactActivity.EXTRA_USER_IDS));
    }
}
