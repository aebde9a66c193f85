/*
 * Exercises the forum comment panel end to end on a Robolectric activity. A REST server is started
 * once for the class; it serves canned JSON and stores what the panel posts. Each test builds the
 * panel with openPanel, opens it with showCommentView, works its icon grid, emoji grid, text box
 * and send button, and then reads back the body the server stored for the thread or post. Sends
 * finish on other threads, so waitFor polls the condition and idles the main looper between
 * checks.
 */
package com.nd.schoollife.ui.common.process;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.common.CensorSdkConfig;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.preschool.training.R;
import com.nd.schoollife.ui.common.base.callback.ForumCallback;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.community.activity.MemberActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputContentViewManagerTest {
    /**
     * Word library id, served both as the base_word of the library settings and as the path of the
     * downloaded word list.
     */
    private static final String LIBRARY = "5d1c7a2e-9b3f-4c6d-8e0a-1f2b3c4d5e6f";

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    private Activity host;
    private InputContentViewManager panel;
    /**
     * One-element array so the anonymous callback can store the result; it stays null until a send
     * reports back.
     */
    private final Object[] answer = new Object[1];

    /** A forum page hosts the panel below its list, as the forum component does. */
    private void openPanel() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setTheme(R.style.Theme_AppCompat_Light);
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        panel = new InputContentViewManager(host, container, new ForumCallback() {
            @Override
            public void doCallBack(int taskType, CallStyle callStyle, Object result) {
                answer[0] = result;
                // A non-null result counts as a successful send, which is what empties the text
                // box in the reply test.
                panel.onSendFinished(result != null);
            }
        });
        panel.setForumId("forum-7");
        panel.setCurrentForumCategory("class");
        panel.setPostUid(9L);
    }

    /** A reply to a comment, with a member chosen by @, goes to the forum service as a reply of that comment. */
    @Test
    public void replyWithMentionIsSentToTheThread() throws Exception {
        // Member lookup answer for uid 21 in forum-7, which gives the nick name carol used in the
        // mention.
        RestServer.put("/v0.2/forums/forum-7/members/21", "{\"uid\":21,\"nick_name\":\"carol\"}");
        openPanel();
        // The 5L and bob given in reply mode become the leading mention <m uid="5">@bob</m> of the
        // sent text.
        panel.showCommentView(InputContentViewManager.COMMENT_TYPE.REPLY, 5L, "bob", "thread-1", "", 5L, null);

        GridView icons = (GridView) panel.findViewById(R.id.gv_common_comment_icons);
        // In reply mode, icon 0 starts MemberActivity for a result; in comment mode the same
        // position starts the photo picker.
        icons.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MemberActivity.class.getName(), chooser.getComponent().getClassName());
        MemberActivity members = Robolectric.buildActivity(MemberActivity.class, chooser).setup().get();
        // The member list is taken as the first child of the content view; it fills from the
        // lookup, so the test waits for its single row.
        final ListView memberList = (ListView) ((ViewGroup) members.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> memberList.getCount() == 1);
        memberList.performItemClick(null, 0, 0);
        // Passes the member screen's result intent to the panel directly, as the host's result
        // callback would.
        panel.onAtResult(shadowOf(members).getResultIntent());

        EditText input = panel.getEditText();
        input.append(" see you");
        panel.findViewById(R.id.btn_common_comment_send).performClick();

        waitFor(() -> answer[0] != null);
        String replies = RestServer.get("/v0.2/threads/thread-1/replies");
        // The body is JSON, so quotes inside the content are escaped; the expected text is the
        // reply mention, a colon, carol's mention and the typed words.
        assertTrue(replies, replies.contains("<m uid=\\\"5\\\">@bob</m>:<m uid=\\\"21\\\">@carol</m> see you"));
        assertTrue(replies.contains("\"forum_id\":\"forum-7\""));
        // The box is emptied once onSendFinished(true) has run from the callback.
        assertEquals("", input.getText().toString());
    }

    /** A comment of only pictures sends them to the content service and the comment, with their ids, to the post. */
    @Test
    public void pictureCommentUploadsPicturesAndSendsToThePost() throws Exception {
        File picture = File.createTempFile("photo", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        openPanel();
        panel.showCommentView(InputContentViewManager.COMMENT_TYPE.COMMENT, 0L, "", "post-3", "", 0L, null);

        ((GridView) panel.findViewById(R.id.gv_common_comment_icons)).performItemClick(null, 0, 0);
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        Intent picked = new Intent().putExtra("SELECTED_PHOTOS_V2",
                new PhotoPickerResult(new ArrayList<String>(Arrays.asList(picture.getPath()))));
        panel.onPhotoPickerResult(picked);
        panel.findViewById(R.id.btn_common_comment_send).performClick();

        waitFor(() -> RestServer.get("/v0.2/posts/post-3/threads") != null);
        String threads = RestServer.get("/v0.2/posts/post-3/threads");
        // With no typed text, the comment content is the forum_just_share_images string.
        assertTrue(threads, threads.contains("\"content\":\"" + host.getString(R.string.forum_just_share_images) + "\""));
        // Cuts the single id out of image_list; if the body held no one-element list, replaceAll
        // would return the whole body and the lookup below would fail.
        String dentry = threads.replaceAll(".*\"image_list\":\\[\"([^\"]+)\"\\].*", "$1");
        // The content service entry for that id must carry the temp file's name, which ties the
        // uploaded picture to the comment.
        assertTrue(RestServer.get("/cs/forum/dentries/" + dentry).contains("\"name\":\"" + picture.getName() + "\""));
    }

    /** Text typed past the limit and then deleted no longer counts: the pictures alone are sent. */
    @Test
    public void picturesAreSentAfterOverlongTextIsDeleted() throws Exception {
        File picture = File.createTempFile("photo", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        openPanel();
        panel.showCommentView(InputContentViewManager.COMMENT_TYPE.COMMENT, 0L, "", "post-6", "", 0L, null);
        char[] overlong = new char[5001];
        Arrays.fill(overlong, 'a');
        // 5001 'a' characters are entered and then cleared before the picture is added.
        panel.getEditText().setText(new String(overlong));
        panel.getEditText().setText("");
        panel.onPhotoPickerResult(new Intent().putExtra("SELECTED_PHOTOS_V2",
                new PhotoPickerResult(new ArrayList<String>(Arrays.asList(picture.getPath())))));
        panel.findViewById(R.id.btn_common_comment_send).performClick();

        // The only check: waitFor fails the test unless the post's thread request arrives.
        waitFor(() -> RestServer.get("/v0.2/posts/post-6/threads") != null);
    }

    /** An emotion tapped in the panel goes into the empty comment box as its code and is sent with the comment. */
    @Test
    public void emotionTappedIsSentInTheComment() throws Exception {
        openPanel();
        panel.showCommentView(InputContentViewManager.COMMENT_TYPE.COMMENT, 0L, "", "post-5", "", 0L, null);
        panel.findViewById(R.id.iv_common_comment_smiley).performClick();
        EmotionView emotions = (EmotionView) panel.findViewById(R.id.sv_common_comment_smiley);
        ((GridView) emotions.getChildAt(0)).performItemClick(null, 1, 1);
        // Tapping item 1 puts its code text into the empty box, and the same text is what the
        // content field carries.
        assertEquals("[sys:1002]", panel.getEditText().getText().toString());
        panel.findViewById(R.id.btn_common_comment_send).performClick();

        waitFor(() -> RestServer.get("/v0.2/posts/post-5/threads") != null);
        assertTrue(RestServer.get("/v0.2/posts/post-5/threads").contains("\"content\":\"[sys:1002]\""));
    }

    /** A reply with a word the forum forbids is not sent: the word is marked and a toast says why. */
    @Test
    public void replyWithForbiddenWordIsMarkedAndNotSent() throws Exception {
        // The censor filter's downloads run on the io scheduler; here on this test's own threads,
        // so the test can wait for them to end and leave none behind.
        ThreadPoolExecutor censorWork = new ThreadPoolExecutor(0, 8, 1, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        // With core size 0 and a SynchronousQueue, each task gets its own thread, up to 8 at once,
        // and threads end after one idle second; Schedulers.from wraps the pool as an RxJava
        // scheduler.
        final rx.Scheduler io = Schedulers.from(censorWork);
        // Every later request for the io scheduler returns this one until the hook is cleared in
        // finally.
        RxJavaHooks.setOnIOScheduler(s -> io);
        RestServer.put("/v0.1/word_libraries", "{\"base_word\":\"" + LIBRARY + "\"}");
        RestServer.put("/cs/censor/dentries/" + LIBRARY, "\"evil\"");
        // Forum comment words are set to forbid and highlight, with an expiry one hour (3,600,000
        // ms) after the current time.
        RestServer.put("/v0.1/forbid_settings", "{\"items\":[{\"scope_code\":\"FORUM_COMMENT\",\"type\":\"WORD\","
                + "\"mode\":\"FORBID_HIGHLIGHT\"}],\"client_expire_at\":" + (System.currentTimeMillis() + 3600000L) + "}");
        try {
            openPanel();
            // Drops any filter left from an earlier test, so the getInstance call below builds one
            // that reads these settings.
            forgetCensorFilter();
            final CensorFilter filter = CensorFilter.getInstance(host);
            // Polls until the filter flags evil for the FORUM_COMMENT scope, that is, until the
            // settings and word list have been fetched on the pool.
            waitFor(() -> filter.getCensorWord("evil", "FORUM_COMMENT", 1, "*").isContainSensitive());
            panel.showCommentView(InputContentViewManager.COMMENT_TYPE.REPLY, 0L, "", "thread-4", "", 0L, null);
            panel.getEditText().setText("an evil plan");
            panel.findViewById(R.id.btn_common_comment_send).performClick();

            waitFor(() -> host.getString(R.string.forum_censor_toast).equals(ShadowToast.getTextOfLatestToast()));
            ForegroundColorSpan[] marks = panel.getEditText().getText().getSpans(0, 12, ForegroundColorSpan.class);
            assertEquals(1, marks.length);
            // In "an evil plan" the word starts at index 3 (a=0, n=1, space=2), so the single mark
            // found in 0..12 must begin there.
            assertEquals(3, panel.getEditText().getText().getSpanStart(marks[0]));
            assertNull(RestServer.get("/v0.2/threads/thread-4/replies"));
        } finally {
            // Empty settings are put back so that filters built by later tests find nothing
            // forbidden.
            RestServer.put("/v0.1/word_libraries", "{}");
            RestServer.put("/v0.1/forbid_settings", "{\"items\":[]}");
            // Waits for two checks in a row with no active pool thread, at most 300 checks 50 ms
            // apart, so no download is still running when the hook is removed; any busy check
            // resets the count to 0.
            for (int idle = 0, i = 0; idle < 2 && i < 300; i++) {
                idle = censorWork.getActiveCount() == 0 ? idle + 1 : 0;
                Thread.sleep(50);
            }
            RxJavaHooks.setOnIOScheduler(null);
            censorWork.shutdown();
            forgetCensorFilter();
        }
    }

    /** The filter is made once per run: one made for an earlier test reads that test's settings. */
    private static void forgetCensorFilter() throws Exception {
        // getDeclaredMethod also finds non-public methods, and setAccessible allows the call;
        // invoke(null) works because the method is static.
        Method clear = CensorFilter.class.getDeclaredMethod("clearInstance");
        clear.setAccessible(true);
        clear.invoke(null);
        CensorSdkConfig.BASE_URL = null;
    }

    /** A comment needs text or a picture: an empty one is not sent. */
    @Test
    public void emptyCommentIsRefused() {
        openPanel();
        panel.showCommentView(InputContentViewManager.COMMENT_TYPE.REPLY, 0L, "", "thread-2", "", 0L, null);
        panel.findViewById(R.id.btn_common_comment_send).performClick();
        // The refusal appears as the forum_post_content_not_null toast, and no reply body is
        // stored.
        assertEquals(host.getString(R.string.forum_post_content_not_null), ShadowToast.getTextOfLatestToast());
        assertNull(RestServer.get("/v0.2/threads/thread-2/replies"));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks up to 500 times, 20 ms apart, idling the main looper after each sleep so posted
        // callbacks run; that gives about ten seconds before the final assertion fails.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more, so one met on the last pass still passes and a
        // timeout fails with this message.
        assertTrue("condition not met in time", condition.call());
    }
}
