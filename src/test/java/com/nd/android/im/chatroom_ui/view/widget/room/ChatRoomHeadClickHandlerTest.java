/*
 * Checks how ChatRoomHeadClickHandler reacts when a message sender's head is tapped in an
 * anonymous chat room, depending on the viewer's role and the sender's role. Each test first seeds
 * the shared manager cache. clickHead then hosts a view in a fresh activity, builds a text message
 * from the given sender, clicks, and polls the main looper until a popup appears or the wait runs
 * out. An admin tapping an ordinary member gets a menu whose kick-and-block entry asks for
 * confirmation, then updates both the member cache and the blacklist.
 */
package com.nd.android.im.chatroom_ui.view.widget.room;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import nd.sdp.android.im.core.im.messageImpl.TextMessageImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomHeadClickHandlerTest {
    /**
     * The cache of this manager is where the tests put the room and member roles that the
     * assertions expect the handler to act on.
     */
    private final IChatRoomManager manager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);

    /**
     * Returns null when no popup shows within 50 rounds of a 10 ms sleep plus a main-looper idle,
     * about half a second; the second test reads that null as "no menu".
     */
    private PopupWindow clickHead(String roomId, String sender) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View head = new View(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(head);
        TextMessageImpl message = new TextMessageImpl("hi");
        message.setSender(sender);
        new ChatRoomHeadClickHandler(roomId).onClick(head, message);
        // Each round sleeps and then runs tasks posted to the main thread, so work handed back
        // there can show the popup before the check repeats.
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void adminKicksAndBlocksAMemberAfterConfirming() throws Exception {
        manager.getCache().putChatRoom("r1", ChatRoomMemberRole.ADMIN);
        manager.getCache().putChatMember("r1", "u2", ChatRoomMemberRole.MEMBER);
        // u2 gets the display name "Visitor 7" in the anonymous contact cache, and both the dialog
        // text and the toast are expected to use that name.
        ContactCacheManager.getInstance().getCache(ContactCacheType.ANONYMOUS).putToCache("u2", "Visitor 7");

        PopupWindow popup = clickHead("r1", "u2");
        // Tapping the head_click_black entry should open the MaterialDialog that is read next as
        // the latest dialog.
        popup.getContentView().findViewById(R.id.head_click_black).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove Visitor 7 from the room and block them?", dialog.getContentView().getText().toString());
        // Confirming starts the kick; its toast comes later, so the loop below waits up to about
        // half a second for it.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("Visitor 7 was removed and blocked", ShadowToast.getTextOfLatestToast());
        // Both effects are checked: u2 is gone from r1's member cache and is on r1's blacklist.
        assertNull(manager.getCache().getChatMemberFromCache("r1", "u2"));
        assertTrue(manager.getCache().isInBlacklist("r1", "u2"));
    }

    @Test
    public void anAdminCannotActOnAnotherAdminAndAMemberGetsNoMenu() throws Exception {
        // In r2 the viewer and the sender a3 are both admins, so the expected result is no popup.
        manager.getCache().putChatRoom("r2", ChatRoomMemberRole.ADMIN);
        manager.getCache().putChatMember("r2", "a3", ChatRoomMemberRole.ADMIN);
        // In r3 the viewer is only a member and u4 is not cached at all; the tap must still give
        // no popup.
        manager.getCache().putChatRoom("r3", ChatRoomMemberRole.MEMBER);
        assertNull(clickHead("r2", "a3"));
        assertNull(clickHead("r3", "u4"));
    }
}
