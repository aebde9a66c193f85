/*
 * Tests the microblog compose screen under Robolectric. compose opens it the way the share tab's
 * compose button does; the tests type text, advance the main looper clock, then reopen compose to
 * see whether a draft comes back. Drafts are checked for an ordinary post, a sent post and a
 * forward, which is a compose intent carrying a topicinfo extra. Two tests follow a send into
 * PostTweetService and check the body RestServer holds for the microblogs path.
 */
package com.nd.android.weiboui.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.PostTweetService;
import com.nd.app.preschool.training.R;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MicroblogComposeActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // The compose button resource is seeded as enabled once for the whole class.
        RestServer.put("/v0.1/resources/com.nd.social.weibo.createweibo_button", "{\"enabled\":true}");
    }

    @After
    public void logout() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /** Compose is opened by the share tab's compose button. */
    private static ActivityController<MicroblogComposeActivity> compose(Application app) {
        // The share tab is built with no intent. Its compose button starts the compose intent,
        // which is then built into a set-up compose activity.
        MicroblogMainActivity square = Robolectric.buildActivity(MicroblogMainActivity.class).setup().get();
        square.findViewById(R.id.weibo_compose).performClick();
        Intent started = shadowOf(square).getNextStartedActivity();
        return Robolectric.buildActivity(MicroblogComposeActivity.class, started).setup();
    }

    /** A draft is saved 10 s after typing and comes back when compose opens again. */
    @Test
    public void draftIsSavedEveryTenSecondsAndRestored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
        ActivityController<MicroblogComposeActivity> first = compose(app);
        ((EditText) first.get().findViewById(R.id.weibo_compose_content)).setText("half a thought");
        // Advancing the main looper by 10 s lets the draft timer run. The sleep and idle after it
        // give the save time to finish before the first screen is torn down.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // The first screen is destroyed before a second one opens, so restored text can only come
        // from the saved draft.
        first.pause().stop().destroy();

        final EditText restored = (EditText) compose(app).get().findViewById(R.id.weibo_compose_content);
        // Restoring may finish after setup, so the text is polled rather than read once.
        waitFor(() -> "half a thought".equals(restored.getText().toString()));
    }

    /** Once the post is sent, no timer saves its text as a draft again. */
    @Test
    public void sentPostIsNotSavedAgainAsADraft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("cy", "secret", null, null);
        MicroblogComposeActivity activity = compose(app).get();
        ((EditText) activity.findViewById(R.id.weibo_compose_content)).setText("sent already");
        activity.findViewById(R.id.weibo_compose_send).performClick();
        // The 10 s advance comes after the send, so a timer still armed at that point would save
        // the text.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);

        assertNoDraftRestored(app);
    }

    /** A forward has auto-save off: its text is not saved as the draft. */
    @Test
    public void forwardIsNotSavedAsADraft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("dan", "secret", null, null);
        MicroblogMainActivity square = Robolectric.buildActivity(MicroblogMainActivity.class).setup().get();
        square.findViewById(R.id.weibo_compose).performClick();
        // The topicinfo extra, here an empty post, is what makes this compose intent a forward.
        Intent started = shadowOf(square).getNextStartedActivity().putExtra("topicinfo", new MicroblogInfoExt());
        ActivityController<MicroblogComposeActivity> forward = Robolectric.buildActivity(MicroblogComposeActivity.class, started).setup();
        ((EditText) forward.get().findViewById(R.id.weibo_compose_content)).setText("well said");
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        forward.pause().stop().destroy();

        assertNoDraftRestored(app);
    }

    /**
     * Reopens compose, then runs the main looper 50 times at 20 ms apart, about 1 s. Any draft
     * restore has landed by then, and the box must still be empty.
     */
    private static void assertNoDraftRestored(Application app) throws Exception {
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        EditText content = (EditText) compose(app).get().findViewById(R.id.weibo_compose_content);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("", content.getText().toString());
    }

    /** Sending hands the post to the post service, which sends it to the microblog service. */
    @Test
    public void sendPostsToTheMicroblogService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("bob", "secret", null, null);
        MicroblogComposeActivity activity = compose(app).get();
        ((EditText) activity.findViewById(R.id.weibo_compose_content)).setText("hello all");
        activity.findViewById(R.id.weibo_compose_send).performClick();
        // The screen finishes at once on send, and the post goes out through a started service.
        assertTrue(activity.isFinishing());
        Intent service = shadowOf(app).getNextStartedService();
        // Started services are returned in order, so other intents are skipped until the
        // PostTweetService one is found.
        while (!PostTweetService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        // The intent service is created and its intent handled on the test thread, so the
        // microblog body is on RestServer by the next line.
        Robolectric.buildIntentService(PostTweetService.class, service).create().handleIntent();
        assertTrue(RestServer.get("/v0.2/microblogs").contains("\"content\":\"hello all\""));
    }

    /** Sending a forward posts it as a forward of the post it was opened with. */
    @Test
    public void sendOfAForwardPostsItAsAForwardOfThePost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("eve", "secret", null, null);
        MicroblogMainActivity square = Robolectric.buildActivity(MicroblogMainActivity.class).setup().get();
        square.findViewById(R.id.weibo_compose).performClick();
        MicroblogInfoExt post = new MicroblogInfoExt();
        post.setId("m1");
        // The forwarded post has id m1, which must come back as forward_id in the posted body.
        Intent started = shadowOf(square).getNextStartedActivity().putExtra("topicinfo", post);
        MicroblogComposeActivity activity = Robolectric.buildActivity(MicroblogComposeActivity.class, started).setup().get();
        ((EditText) activity.findViewById(R.id.weibo_compose_content)).setText("well said");
        activity.findViewById(R.id.weibo_compose_send).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        while (!PostTweetService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildIntentService(PostTweetService.class, service).create().handleIntent();
        String sent = RestServer.get("/v0.2/microblogs");
        // The sent body is used as the failure message, so a failing run shows what was posted.
        assertTrue(sent, sent.contains("\"content\":\"well said\"") && sent.contains("\"forward_id\":\"m1\""));
    }

    /**
     * Polls up to 750 times at 20 ms apart, about 15 s, idling the main looper each time. A final
     * call decides the assertion.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 750 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("condition not met in time", condition.call());
    }
}
