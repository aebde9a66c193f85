/*
 * Opens a chat through BlessChatLifeCycleImpl after a greeting-card message has arrived, using an
 * IChatContext built by the test. Cards are delivered through _IMManager into conversation
 * "conv-friend". The animation package is a zip named by the card's dentry id in the bless folder.
 * One test checks that the card is scrolled to, shown once with its text in a dialog, flagged as
 * shown, and removed from the pending messages. The other checks that a card with no dentry id
 * leads to an error toast.
 */
package com.nd.module_bless_msg_plugin.sdk.msg.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.app.preschool.training.R;
import com.nd.module_bless_msg_plugin.sdk.msg.helpers.IMMsgHelper;
import com.nd.module_bless_msg_plugin.sdk.utils.LoadAnimationUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk._IMManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlessChatLifeCycleImplTest {
    /**
     * A minimal animation document, written as the content of both zip entries.
     */
    private static final String ANIMATION = "{\"v\":\"4.8.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":[]}";
    /**
     * Records the raw message of each scrollTo call, so the test can count how often the chat
     * scrolled to a card.
     */
    private final List<String> scrolledTo = new ArrayList<>();

    @After
    public void clear() {
        // _IMManager.instance is shared across tests, so its messages are cleared to keep one
        // test's cards out of the next.
        _IMManager.instance.clear();
    }

    private SDPMessageImpl card(String dentryId) {
        // A null dentryId leaves out the android_dentry_id element entirely. The message is
        // delivered at once, so it is pending in the conversation before the chat opens.
        SDPMessageImpl message = new SDPMessageImpl("bless/xml", "<bless><title>Happy birthday!</title><type>birthday</type>"
                + (dentryId == null ? "" : "<android_dentry_id>" + dentryId + "</android_dentry_id>") + "</bless>");
        message.setSender("friend");
        message.setConversationId("conv-friend");
        _IMManager.instance.onMessageReceived(message);
        return message;
    }

    private void openChat() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The context reports the same conversation id the cards use, so the lifecycle finds them.
        // scrollTo reports success after recording the call.
        new BlessChatLifeCycleImpl().onActivityCreated(new IChatContext() {
            public String getConversationId() { return "conv-friend"; }
            public boolean scrollTo(nd.sdp.android.im.sdk.im.message.ISDPMessage message) { scrolledTo.add(message.getRawMessage()); return true; }
            public boolean scrollTo(nd.sdp.android.im.sdk.im.message.ISDPMessage message, RecyclerView.OnScrollListener l) { return false; }
            public Context getContext() { return chat; }
        });
        // Runs for a fixed time rather than until a condition holds. 150 rounds of 10 ms let
        // background loading finish, a 600 ms clock jump runs delayed posts, and 100 more rounds
        // run the work those posts start.
        for (int i = 0; i < 150; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void openingAChatWithANewCardPlaysItsAnimationOnceWithItsText() throws Exception {
        // The zip is named after the dentry id used in card(...) and holds 1_start.json and
        // 2_loop.json.
        File zip = new File(LoadAnimationUtil.getBlessFolder(), "0f6f9c1e-1d6b-4cde-9e8d-0a1b2c3d4e5f.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"1_start.json", "2_loop.json"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(ANIMATION.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        SDPMessageImpl card = card("0f6f9c1e-1d6b-4cde-9e8d-0a1b2c3d4e5f");

        openChat();

        assertEquals(1, scrolledTo.size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_anim).getVisibility());
        assertEquals("Happy birthday!", ((TextView) dialog.findViewById(R.id.tv_bless_msg)).getText().toString());
        // The flag and the emptied pending list together make the card play only once when the
        // chat opens.
        assertEquals(IMMsgHelper.FLAG_BLESS_SHOWN, card.getFlag());
        assertEquals(0, IMMsgHelper.getIsdpMessages("conv-friend").size());
    }

    @Test
    public void aCardWithoutAnimationPackageShowsAnErrorAndCloses() throws Exception {
        // With no dentry id there is no package to load.
        card(null);
        openChat();
        assertEquals("The greeting card can't be shown", ShadowToast.getTextOfLatestToast());
    }
}
