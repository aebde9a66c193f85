/*
 * Robolectric tests drive the file and video chat bubbles against a local RestServer that serves
 * content under a path built from a dentry id. Each test registers content, builds a bubble from
 * an incoming message, clicks its contact_ln view and polls with waitFor until the bubble's labels
 * or started intents change. The video tests then check the outcome of a download: a viewer intent
 * when the download succeeds, and the burn tips when it fails. A menu template shows which
 * long-click menu method a bubble uses for each message kind.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.preschool.training.R;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import nd.sdp.android.im.core.im.messageImpl.FileMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.VideoMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatItemViewTest {
    /**
     * Path prefix for content by dentry id; tests append a random UUID so each registers its own
     * entry.
     */
    private static final String CS = "/cs/im_conversation_file/dentries/";

    @BeforeClass
    public static void startServer() {
        // Started once per class; the video test calls start() again and uses its return value as
        // the server's base address.
        RestServer.start();
    }

    @After
    public void clearServer() {
        // Clears registered paths after each test, so content from one test cannot satisfy
        // another; the burn test depends on its dentry being absent.
        RestServer.clear();
    }

    private static Activity chat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted before any bubble exists, so storage permission checks during download see it
        // already granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return activity;
    }

    /**
     * Marks the message as incoming from sender "1001" in "conv-1001" and returns the same
     * instance, so it can wrap a constructor call.
     */
    private static <T extends SDPMessageImpl> T received(T message) {
        message.setSender("1001");
        message.setConversationId("conv-1001");
        return message;
    }

    /**
     * Polls up to 500 times, idling the main looper so posted callbacks run, then sleeping 10 ms,
     * which gives about 5 s; the final assert fails if the condition never held.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void fileBubbleShowsTheFileDownloadsItFromTheContentServerAndOpensIt() throws Exception {
        String dentry = UUID.randomUUID().toString();
        // The body is a JSON string literal; the file read back later must hold the text without
        // the quotes.
        RestServer.put(CS + dentry, "\"minutes of the meeting\"");
        Activity activity = chat();
        final ChatItemView_File item = new ChatItemView_File(activity, false);
        item.setData(received(new FileMessageImpl("minutes.txt", 2048, dentry, null)));
        item.setConversationId("conv-1001");

        assertEquals("minutes.txt", text(item, R.id.tv_file_name));
        // 2048 bytes shown as 2048 / 1024 = "2.0 KB".
        assertEquals("2.0 KB", text(item, R.id.tv_file_size));
        assertEquals(activity.getString(R.string.im_chat_file_click_down), text(item, R.id.tv_file_state));

        // The first click starts the download; the state label changes to the open prompt once it
        // finishes.
        item.findViewById(R.id.contact_ln).performClick();
        final String open = activity.getString(R.string.im_chat_file_click_to_open);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return open.equals(text(item, R.id.tv_file_state));
            }
        });

        // The second click opens the downloaded file; the intent may be posted, so it is polled
        // for.
        item.findViewById(R.id.contact_ln).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The intent's data path points at the local copy, read as UTF-8 and compared with the
        // served text.
        assertEquals("minutes of the meeting",
                new String(Files.readAllBytes(new File(intent.getData().getPath()).toPath()), StandardCharsets.UTF_8));
        // Opening the file also marks the message read.
        assertTrue(item.getData().isRead());
    }

    @Test
    public void videoBubbleDownloadsTheVideoThenPlaysItInTheViewer() throws Exception {
        String dentry = UUID.randomUUID().toString();
        RestServer.put(CS + dentry, "\"video bytes\"");
        final Activity activity = chat();
        final ChatItemView_Video item = new ChatItemView_Video(activity, false);
        item.setData(received(new VideoMessageImpl("trip.mp4", 4096, dentry, 65000, "md5", "thumb-1", null)));

        // The duration 65000 gives 65000 / 1000 = 65 s, which is 1 min and 65 % 60 = 5 s, so
        // "1:05".
        assertEquals("1:05", text(item, R.id.tv_video_duration));
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_video_play).getVisibility());

        // The download is done when the size label is gone and the play icon still shows.
        item.findViewById(R.id.contact_ln).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return item.findViewById(R.id.tv_video_size).getVisibility() == View.GONE
                        && item.findViewById(R.id.iv_video_play).getVisibility() == View.VISIBLE;
            }
        });
        item.findViewById(R.id.contact_ln).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/*", intent.getType());
        // The viewer gets the remote content address, server base plus path, as its data string.
        assertEquals(RestServer.start() + CS + dentry, intent.getDataString());
    }

    @Test
    public void receivedBurnVideoShowsItsReadTipAndBurnTipsAroundItsDownload() throws Exception {
        Activity activity = chat();
        final ChatItemView_Video item = new ChatItemView_Video(activity, false);
        // This random dentry is never registered, so the download fails.
        VideoMessageImpl message = received(new VideoMessageImpl("secret.mp4", 4096,
                UUID.randomUUID().toString(), 3000, "md5", null, null));
        message.setBurn(true);
        item.setData(message);
        item.setConversationId("conv-1001");
        // Both the delay text and the burn tip must be enabled before their visibility is
        // asserted.
        item.enableDelayText();
        item.setBurnTipTextVisib(true);

        assertEquals(View.VISIBLE, item.getReadTipView().getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.chat_item_delay_text).getVisibility());
        assertEquals(activity.getString(R.string.im_chat_burn_message_click_to_view), text(item, R.id.video_burn_tip_text));

        // The video is not on the content server: the download fails and the tips say so.
        item.findViewById(R.id.contact_ln).performClick();
        // The failed icon becoming visible marks the end of the failed download.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return item.findViewById(R.id.iv_video_failed).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(activity.getString(R.string.im_chat_burn_video_load_failed), text(item, R.id.video_burn_tip_text));
        // After the failure the read tip is hidden and the progress tip area stays visible.
        assertEquals(View.GONE, item.getReadTipView().getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.file_download_progress_tip).getVisibility());
    }

    @Test
    public void longClickMenusComeFromTheTemplateOfTheMessageKind() {
        Activity activity = chat();
        // Each method returns a different count (2, 1 and 2), so the size of the result shows
        // which method the bubble called.
        IMessageLongClickMenuTemplate template = new IMessageLongClickMenuTemplate() {
            public List<IChatListLongClickMenu> createFileMenus(ISDPMessage message) {
                return menus("forward", "delete");
            }

            public List<IChatListLongClickMenu> createEncryptedFileMenus(ISDPMessage message) {
                return menus("delete");
            }

            public List<IChatListLongClickMenu> createVideoMenus(Context context, ISDPMessage message) {
                return menus("save", "delete");
            }
        };
        ChatItemView_File file = new ChatItemView_File(activity, false);
        FileMessageImpl secret = received(new FileMessageImpl("plan.doc", 10, UUID.randomUUID().toString(), null));
        secret.setEncrypted(true);
        file.setData(secret);
        // One menu means the encrypted-file method was chosen over the plain file method.
        assertEquals(1, file.getLongClickMenus(template).size());

        ChatItemView_Video video = new ChatItemView_Video(activity, false);
        VideoMessageImpl burn = received(new VideoMessageImpl("a.mp4", 10, UUID.randomUUID().toString(), 1000, "m", null, null));
        burn.setBurn(true);
        video.setData(burn);
        // A burning video gets no menus, although createVideoMenus would return two.
        assertEquals(Collections.emptyList(), video.getLongClickMenus(template));

        // A one-element array lets the anonymous listener record a value while the local variable
        // stays final.
        final Object[] pressed = new Object[1];
        video.setLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                pressed[0] = v.getTag();
                return true;
            }
        });
        video.findViewById(R.id.contact_ln).performLongClick();
        // The long-pressed view carries the bubble itself as its tag.
        assertEquals(video, pressed[0]);
    }

    /**
     * Builds label-only menus whose onClick does nothing; only their count matters here.
     */
    private static List<IChatListLongClickMenu> menus(String... labels) {
        List<IChatListLongClickMenu> menus = new ArrayList<>();
        for (final String label : labels) {
            menus.add(new IChatListLongClickMenu() {
                public String getLabel(Context context) {
                    return label;
                }

                public void onClick(Context context, ISDPMessage message) {
                }
            });
        }
        return menus;
    }
}
