package com.nd.schoollife.ui.common.process;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputContentViewManagerTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    private Activity host;
    private InputContentViewManager panel;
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
        RestServer.put("/v0.2/forums/forum-7/members/21", "{\"uid\":21,\"nick_name\":\"carol\"}");
        openPanel();
        panel.showCommentView(InputContentViewManager.COMMENT_TYPE.REPLY, 5L, "bob", "thread-1", "", 5L, null);

        GridView icons = (GridView) panel.findViewById(R.id.gv_common_comment_icons);
        icons.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MemberActivity.class.getName(), chooser.getComponent().getClassName());
        MemberActivity members = Robolectric.buildActivity(MemberActivity.class, chooser).setup().get();
        final ListView memberList = (ListView) ((ViewGroup) members.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> memberList.getCount() == 1);
        memberList.performItemClick(null, 0, 0);
        panel.onAtResult(shadowOf(members).getResultIntent());

        EditText input = panel.getEditText();
        input.append(" see you");
        panel.findViewById(R.id.btn_common_comment_send).performClick();

        waitFor(() -> answer[0] != null);
        String replies = RestServer.get("/v0.2/threads/thread-1/replies");
        assertTrue(replies, replies.contains("<m uid=\\\"5\\\">@bob</m>:<m uid=\\\"21\\\">@carol</m> see you"));
        assertTrue(replies.contains("\"forum_id\":\"forum-7\""));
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
        assertTrue(threads, threads.contains("\"content\":\"" + host.getString(R.string.forum_just_share_images) + "\""));
        String dentry = threads.replaceAll(".*\"image_list\":\\[\"([^\"]+)\"\\].*", "$1");
        assertTrue(RestServer.get("/cs/forum/dentries/" + dentry).contains("\"name\":\"" + picture.getName() + "\""));
    }

    /** A comment needs text or a picture: an empty one is not sent. */
    @Test
    public void emptyCommentIsRefused() {
        openPanel();
        panel.showCommentView(InputContentViewManager.COMMENT_TYPE.REPLY, 0L, "", "thread-2", "", 0L, null);
        panel.findViewById(R.id.btn_common_comment_send).performClick();
        assertEquals(host.getString(R.string.forum_post_content_not_null), ShadowToast.getTextOfLatestToast());
        assertNull(RestServer.get("/v0.2/threads/thread-2/replies"));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.call());
    }
}
