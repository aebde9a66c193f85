/*
 * Checks EleMyCollectTabAdapter with two collections parsed by Jackson, one with content text and
 * one without, in a RecyclerView laid out by hand. The list is measured and laid out at 480×800 so
 * the adapter binds rows without a looper pass, and rows are then read by position. A tap on the
 * second row's root must report position 1 to the OnItemClickListener.
 */
package com.nd.hy.android.elearning.mystudy.view.mine.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.elearning.mystudy.common.OnItemClickListener;
import com.nd.hy.android.elearning.mystudy.module.CollectionInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.RestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EleMyCollectTabAdapterTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void collectionsShowTheirTitleAndTextAndATapGivesTheirPosition() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // Only whether tvcontent is visible is checked here, not how the markup is rendered.
        CollectionInfo withText = mapper.readValue("{\"title\":\"Algebra notes\",\"content\":{\"text\":\"<b>x+1</b>\"}}", CollectionInfo.class);
        CollectionInfo bare = mapper.readValue("{\"title\":\"Safety video\"}", CollectionInfo.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener write the position; -1 means no tap.
        final int[] tapped = {-1};
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new EleMyCollectTabAdapter(activity, Arrays.asList(withText, bare), new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                tapped[0] = position;
            }
        }));
        activity.setContentView(list);
        // The explicit measure and layout create the child views, which getChildAt(1) below needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View second = list.getChildAt(1);
        assertEquals("Safety video", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        // A collection without content hides its content view, while the one with text shows it.
        assertEquals(View.GONE, second.findViewById(R.id.tvcontent).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tvcontent).getVisibility());
        second.findViewById(R.id.rl_item_root).performClick();
        assertEquals(1, tapped[0]);
    }
}
