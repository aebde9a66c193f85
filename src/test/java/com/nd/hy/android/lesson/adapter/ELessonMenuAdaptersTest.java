/*
 * Exercises two lesson-menu RecyclerView adapters in a Robolectric activity: a chapter list of
 * course PKs and a chapter/resource tree menu. Each test builds a bare FragmentActivity and feeds
 * the adapter its data. It then lays the list out through list() so that rows exist as child
 * views, clicks one row and drains the main looper. Only after that does it check the adapter's
 * selection, the chapter selection store, the started activity or the bus event. The REST server
 * is started once for the class, and every test ends by logging out so that no signed-in user
 * carries into the next test.
 */
package com.nd.hy.android.lesson.adapter;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.lesson.core.model.PlatformCoursePk;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.utils.SelectedChapterUtil;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ELessonMenuAdaptersTest {

    /**
     * Runs once before any test in the class, so every test talks to the same running server.
     */
    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        // Logging out after each test keeps the guest case true: the PK test expects no signed-in
        // user and is sent to sign-in.
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * Mounts the adapter and forces a measure and layout at a fixed 480x800 so the RecyclerView
     * binds its rows at once; without layout, getChildAt would return null. While every row fits
     * on screen, child index equals adapter position.
     */
    private static RecyclerView list(FragmentActivity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView;
    }

    @Test
    public void aGuestChoosingAChapterWithAPkIsSentToSignIn() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CoursePkAdapter adapter = new CoursePkAdapter(activity, "bc1");
        adapter.setDatas(Arrays.asList(new PlatformCoursePk("ch1", "Warm-up", null),
                new PlatformCoursePk("ch2", "Rhythm duel", "pk2")));
        RecyclerView recyclerView = list(activity, adapter);
        // The first PK was built with a null PK id, so its PK label is hidden.
        assertEquals(View.GONE, recyclerView.getChildAt(0).findViewById(R.id.tv_pk).getVisibility());

        // Row 1 is "Rhythm duel", which has PK "pk2"; idling the looper runs any work the click
        // posted before the checks.
        recyclerView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The chosen chapter id is stored under the course key "bc1" and the selection moves even
        // for a guest; only after that is the login activity started.
        assertEquals("ch2", SelectedChapterUtil.getSelectedPk("bc1"));
        assertEquals(1, adapter.getSelectedPosition());
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NdUcLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void choosingAResourceInTheChapterMenuOpensItAndMarksItPlaying() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlatformResourceVo video = new PlatformResourceVo("r1", "l1", 0, "Clap along");
        PlatformResourceVo quiz = new PlatformResourceVo("r2", "l1", 10, "Check");
        TreeNode chapter = new TreeNode("Chapter 1").addChild(new TreeNode(video)).addChild(new TreeNode(quiz));
        ELessonMenuChapterAdapter adapter = new ELessonMenuChapterAdapter("bc2", video,
                new PlatformChapterTree(new ArrayList<>(Arrays.asList(chapter))));
        // Position 0 is the "Chapter 1" header, 1 is the video and 2 is the quiz, so passing the
        // video as the current resource gives play index 1.
        assertEquals(1, adapter.getCurrentPlayIndex());
        final List<Object> opened = new ArrayList<>();
        EventReceiver<Object> receiver = new EventReceiver<Object>() {
            @Override
            public void onEvent(String name, Object data) {
                opened.add(data);
            }
        };
        // Captures every payload posted under the open-resource event name; the finally block
        // unregisters the receiver so it can't observe later tests.
        EventBus.registerReceiver(receiver, "com.nd.hy.android.platform.course.OnOpenResource");
        try {
            RecyclerView recyclerView = list(activity, adapter);
            assertEquals("Chapter 1", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

            // Child 2 is the quiz row, so the click should post the quiz as the one opened
            // resource.
            recyclerView.getChildAt(2).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, opened.size());
            assertEquals("r2", ((PlatformResource) opened.get(0)).getResourceId());
            assertEquals(quiz, adapter.getCurrentPlayRes());
            assertEquals(2, adapter.getCurrentPlayIndex());
            // The header row reports view type 1 and the quiz row reports view type 3.
            assertTrue(adapter.getItemViewType(0) == 1 && adapter.getItemViewType(2) == 3);
        } finally {
            EventBus.unregisterReceiver(receiver);
        }
    }
}
